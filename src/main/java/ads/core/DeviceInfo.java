/*
 * Gathers device facts: user agent, screen density, network kind, memory size and storage size.
 * Each method stands alone and reads live system state on every call. The network, memory and
 * storage readers catch every exception and return a fixed value instead of throwing.
 */
package ads.core;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;

import app.webview.UserAgentHelper;

/**
 * Device facts for the offer request's header.
 */
public final class DeviceInfo {

    public static String getUserAgent(Context context) {
        return UserAgentHelper.getUserAgent(context);
    }

    /**
     * The screen density in dpi.
     */
    public static int getDensityDpi() {
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager is treated like having no network.
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            // Any failure here, such as a SecurityException for a missing network-state
            // permission, reports "mobile" rather than "none".
            return "mobile";
        }
    }

    /**
     * The device's memory in bytes (MemTotal of /proc/meminfo), or 0 when unreadable.
     */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line = reader.readLine();
            // Only the first line is read and all its non-digits are dropped, so "MemTotal:
            // 3921560 kB" gives 3921560 × 1024 = 4015677440.
            return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The data partition's size in bytes.
     */
    public static long getTotalStorage(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return stat.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }
}
