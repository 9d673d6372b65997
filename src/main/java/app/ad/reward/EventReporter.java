/*
 * Builds a device-and-app record and sends it, encrypted, to the analysis host. buildPayload
 * writes fields in a fixed order through appendField, separating them with char 1, and ends with a
 * JSON extras object. reportAsync passes the finished record to AsyncExecutor. There reportLog
 * swaps the three per-class-load markers for their final values, wraps the record in a JSON
 * envelope, encrypts it and sends it synchronously on that worker thread. buildPayload returns
 * null unless context is set, and it reads trackingEnabled, advertisingId, deviceId, appVersionTag
 * and versionIndex, so these fields must be filled before it is called.
 */
package app.ad.reward;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import ads.core.AdManager;
import ads.core.AsyncExecutor;
import ads.core.AttributionHolder;
import ads.core.CryptoUtils;
import ads.core.DeviceUtils;
import ads.core.SyncLock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONObject;

public final class EventReporter {

    // ===========================================================
    // Constants
    // ===========================================================

    public static final String nullMarkerOne = "{" + UUID.randomUUID().toString() + "}";
    public static final String channelMarker = "{" + UUID.randomUUID().toString() + "}";
    /**
     * reportLog replaces this marker with the attribution id read at send time, so an id that
     * arrives after buildPayload ran still reaches the record.
     */
    public static final String facebookId = "{" + UUID.randomUUID().toString() + "}";
    public static volatile EventReporter instance = null;
    /**
     * The HOST_FOR_ANALYSIS array supplies the host at index 0, the AES key at index 1 and the
     * salt at index 2; each of these fields reads the array on its own.
     */
    public static final String analysisKey = CryptoUtils.readBuildConfigArray("HOST_FOR_ANALYSIS")[1];
    public static final String analysisHost = CryptoUtils.readBuildConfigArray("HOST_FOR_ANALYSIS")[0];
    public static final String analysisSalt = CryptoUtils.readBuildConfigArray("HOST_FOR_ANALYSIS")[2];

    // ===========================================================
    // Fields
    // ===========================================================

    public boolean trackingEnabled;
    public String advertisingId;
    public String deviceId;
    public String appVersionTag;
    public int versionIndex;
    public Context context;
    public ArrayList pending;
    public boolean ready;
    public Timer timer;

    /**
     * Blocks the calling thread until the response or failure is handled, because async is false
     * below; reportAsync is the entry point that keeps this off the caller's thread.
     */
    private void reportLog(String str) {
        // Method 2 is the mode in which HttpTask writes requestBody to the connection.
        HttpTask httpTask = new HttpTask(analysisHost, 2);
        String str2 = AttributionHolder.instance.attributionId;
        // When no attribution id is set, all three markers become the literal "null". Otherwise
        // only the third marker takes the id and the other two still become "null".
        String replace = str.replace(nullMarkerOne, "null").replace(channelMarker, "null").replace(facebookId, str2 != null ? str2 : "null");
        HashMap hashMap = new HashMap();
        hashMap.put("dbName", "ods_common_nm");
        hashMap.put("tblName", "ods_common_user_base_info_nm");
        hashMap.put("tblVersion", "7");
        // The record travels as logData inside this envelope, and the whole envelope, not just the
        // record, is encrypted.
        hashMap.put("logData", replace);
        String replace2 = new JSONObject(hashMap).toString();
        // If encryptAes throws, the body stays an empty string and the request is still sent.
        String str3 = "";
        try {
            str3 = CryptoUtils.encryptAes(replace2, analysisKey, analysisSalt);
        } catch (Exception e) {
            AdManager.getInstance2();
        }
        httpTask.requestBody = str3;
        httpTask.contentType = "application/json";
        httpTask.callback = new LoggingCallback();
        httpTask.async = false;
        httpTask.run();
    }

    /**
     * Discards both the response text and the error, so a failed report never reaches the code
     * that called reportAsync.
     */
    public static final class LoggingCallback implements HttpTask.ResponseCallback {
        @Override
        public final void onSuccess(String str) {
            AdManager.getInstance2();
        }

        @Override
        public final void onError(int i, Throwable th) {
            AdManager.getInstance2();
        }
    }

    /**
     * Every field is appended in a fixed order, so moving or inserting an appendField call shifts
     * every later column. hashMap is changed in place: four extra keys are added before it is
     * serialized as the last field. str is written only when trackingEnabled is true.
     */
    public final String buildPayload(HashMap hashMap, String str) {
        if (this.context != null) {
            StringBuffer stringBuffer = new StringBuffer();
            // The timestamp and the date each read the clock separately and format it in GMT+8
            // with the US locale, independent of the device time zone. A call in the last
            // millisecond before midnight GMT+8 can therefore produce a timestamp from one day and
            // a date from the next.
            long currentTimeMillis = System.currentTimeMillis();
            String str2 = "";
            try {
                Date date = new Date(currentTimeMillis);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                str2 = simpleDateFormat.format(date);
            } catch (Exception e) {
                AdManager.getInstance2();
            }
            // If formatting fails, the value stays "", and appendField sends it as "null".
            appendField(stringBuffer, str2);
            long currentTimeMillis2 = System.currentTimeMillis();
            String str3 = "";
            try {
                Date date2 = new Date(currentTimeMillis2);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                str3 = simpleDateFormat2.format(date2);
            } catch (Exception e2) {
                AdManager.getInstance2();
            }
            appendField(stringBuffer, str3);
            appendField(stringBuffer, String.valueOf(versionIndex));
            appendField(stringBuffer, appVersionTag);
            Context context2 = context;
            int i = 0;
            // Both package lookups hold the SyncLock class monitor, which any other code locking
            // on that class shares. A failed lookup leaves the version code at 0 and the version
            // name as "", which is sent as "null".
            synchronized (SyncLock.class) {
                try {
                    i = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionCode;
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            appendField(stringBuffer, String.valueOf(i));
            Context context3 = context;
            String str4 = "";
            synchronized (SyncLock.class) {
                try {
                    str4 = context3.getPackageManager().getPackageInfo(context3.getPackageName(), 0).versionName;
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            appendField(stringBuffer, str4);
            appendField(stringBuffer, "7");
            appendField(stringBuffer, "7");
            // With tracking off, the marker is written instead of str, and reportLog later turns
            // it into "null".
            appendField(stringBuffer, !trackingEnabled ? nullMarkerOne : str);
            appendField(stringBuffer, advertisingId);
            appendField(stringBuffer, deviceId);
            appendField(stringBuffer, DeviceUtils.getDeviceId(context));
            appendField(stringBuffer, Build.BRAND);
            appendField(stringBuffer, Build.MODEL);
            // Writes 2 for a tablet and 1 for anything else.
            appendField(stringBuffer, String.valueOf(DeviceUtils.isTablet(context) ? 2 : 1));
            Context context4 = context;
            String str5;
            // Sends "none" when there is no active, available network. It sends "wifi" when the
            // network of type 1 is connected or connecting. Otherwise the telephony network-type
            // code is grouped into 2g, 3g or 4g. Unknown codes, a missing TelephonyManager
            // (treated as 0) and any exception all give "mobile".
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context4.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo;
                if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null
                        && activeNetworkInfo.isAvailable()) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                    NetworkInfo.State state;
                    if (networkInfo != null && (state = networkInfo.getState()) != null
                            && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                        str5 = "wifi";
                    } else {
                        TelephonyManager telephonyManager = (TelephonyManager) context4.getSystemService("phone");
                        switch (telephonyManager != null ? telephonyManager.getNetworkType() : 0) {
                            case 1:
                            case 2:
                            case 4:
                            case 7:
                            case 11:
                                str5 = "2g";
                                break;
                            case 3:
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 15:
                                str5 = "3g";
                                break;
                            case 13:
                                str5 = "4g";
                                break;
                            default:
                                str5 = "mobile";
                                break;
                        }
                    }
                } else {
                    str5 = "none";
                }
            } catch (Exception e5) {
                AdManager.getInstance2();
                str5 = "mobile";
            }
            appendField(stringBuffer, str5);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int i2 = displayMetrics.heightPixels;
            int i3 = displayMetrics.widthPixels;
            appendField(stringBuffer, String.format("%sp(%s\u00d7%s)", Integer.valueOf(i3), Integer.valueOf(i3), Integer.valueOf(i2)));
            TelephonyManager telephonyManager2 = (TelephonyManager) context.getSystemService("phone");
            // A missing TelephonyManager or an empty operator name becomes "null" through
            // appendField.
            appendField(stringBuffer, telephonyManager2 != null ? telephonyManager2.getSimOperatorName() : null);
            appendField(stringBuffer, "1");
            appendField(stringBuffer, Build.VERSION.SDK);
            appendField(stringBuffer, Build.VERSION.RELEASE);
            // A fresh random UUID in every record, so two payloads built from identical state
            // still differ.
            appendField(stringBuffer, UUID.randomUUID().toString());
            appendField(stringBuffer, DeviceUtils.hmacDigest(context));
            appendField(stringBuffer, "SDKDXF");
            appendField(stringBuffer, "init");
            // With tracking off, the channel is a marker that reportLog later turns into "null".
            // The facebook_id entry is always the third marker, filled at send time.
            hashMap.put("channel_code", !trackingEnabled ? channelMarker : AdManager.getInstance2().channel);
            hashMap.put("package_code", context.getPackageName());
            hashMap.put("facebook_id", facebookId);
            hashMap.put("display", Build.DISPLAY);
            appendField(stringBuffer, new JSONObject(hashMap).toString());
            // The digit 4 follows the final separator and has no separator after it, so the record
            // always ends with char 1 then "4".
            return stringBuffer.append(4).toString();
        }
        return null;
    }

    /**
     * Null or empty values become the literal "null", so a column is never blank. Each value is
     * followed by char 1, which keeps the column count fixed: 28 appendField calls give 28
     * separators.
     */
    public static void appendField(StringBuffer stringBuffer, String str) {
        if (str == null || str.isEmpty()) {
            str = "null";
        }
        stringBuffer.append(str);
        stringBuffer.append((char) 1);
    }

    /**
     * Returns at once; reportLog then runs on AsyncExecutor, and only that worker waits on the
     * network.
     */
    public final void reportAsync(String str) {
        AsyncExecutor.executeAsync(() -> reportLog(str));
    }
}
