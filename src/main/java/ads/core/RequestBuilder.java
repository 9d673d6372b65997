/*
 * Builds the form parameters for an ad request. buildHeader gathers app, device, locale and
 * identity fields into a JSON header. buildParams adds the configured ad type, encodes the JSON
 * with GzipUtils using the secret, and signs it with an MD5 of secret + JSON + secret. Several
 * lookups have their own fallback, so their failure leaves one field at a default rather than
 * dropping the request.
 */
package ads.core;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import app.ad.reward.ServiceConfig;

public final class RequestBuilder {
    public final ServiceConfig config;
    public final Context context;
    public final String publicKey;
    public final String secret;

    public RequestBuilder(Context context, ServiceConfig cfg, String secretKey, String accessKey) {
        this.config = cfg;
        this.context = context;
        this.secret = secretKey;
        this.publicKey = accessKey;
    }

    /**
     * On any failure returns an empty map, with no data, pkey or sign entries.
     */
    public final HashMap buildParams() {
        try {
            HashMap result = new HashMap<>();
            JSONObject requestJson = new JSONObject();
            JSONObject phead = buildHeader();
            requestJson.put("phead", phead);
            JSONObject vinfos = new JSONObject();
            try {
                vinfos.put("vtype", this.config.adType);
            } catch (Exception e) {
                AdManager.getInstance2();
            }
            requestJson.put("vinfos", vinfos);
            String body = GzipUtils.xorThenGzip(requestJson.toString(), this.secret);
            // The signature is computed over the plain JSON text, not the encoded body: with
            // secret s and JSON {} the hashed text is s{}s.
            String sign = GzipUtils.md5(new StringBuilder(String.valueOf(this.secret)).append(requestJson).append(this.secret).toString());
            result.put("data", body);
            result.put("pkey", this.publicKey);
            result.put("sign", sign);
            return result;
        } catch (Exception e) {
            AdManager.getInstance2();
            return new HashMap();
        }
    }

    /**
     * All fields are added inside one outer try, so an exception from a call without its own
     * fallback stops the header there and returns the fields added so far.
     */
    public final JSONObject buildHeader() {
        JSONObject header = new JSONObject();
        try {
            header.put("pv", 3);
            // Request time is the current epoch milliseconds as text.
            header.put("rqd", String.valueOf(System.currentTimeMillis()));
            header.put("pk", this.config.appId);
            header.put("ch", this.config.channel);
            header.put("ua", DeviceInfo.getUserAgent(this.context));
            header.put("gd", AdIdHolder.INSTANCE.getAdId());
            String country = "";
            try {
                TelephonyManager tm = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    country = tm.getSimCountryIso().toUpperCase();
                }
            } catch (Throwable th) {
                AdManager.getInstance2();
            }
            // Country comes from the SIM and falls back to the default locale when the SIM gives
            // none or the lookup throws; both are upper-cased.
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry().toUpperCase();
            }
            header.put("co", country);
            header.put("ln", Locale.getDefault().getLanguage());
            header.put("sn", Build.VERSION.RELEASE);
            header.put("sc", String.valueOf(DeviceInfo.getDensityDpi()));
            String packageName;
            // The package name lookup runs while holding the AppIdentity class lock.
            synchronized (AppIdentity.class) {
                try {
                    packageName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).packageName;
                } catch (Exception e) {
                    AdManager.getInstance2();
                    packageName = null;
                }
            }
            header.put("pn", packageName);
            int versionCode;
            try {
                versionCode = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                AdManager.getInstance2();
                // Version code falls back to 0, and version name below to empty text, when the
                // package lookup fails.
                versionCode = 0;
            }
            header.put("cv", String.valueOf(versionCode));
            String versionName = "";
            try {
                versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                AdManager.getInstance2();
            }
            header.put("cn", versionName);
            header.put("dn", this.config.sdkVersion);
            header.put("so", this.config.sdkVersionCode);
            header.put("nt", DeviceInfo.getNetworkType(this.context));
            DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
            // Screen size is width*height in pixels, e.g. 1080*2340.
            header.put("ss", String.format("%s*%s", new Object[]{Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels)}));
            header.put("rm", String.valueOf(DeviceInfo.getTotalMemory()));
            header.put("st", DeviceInfo.getTotalStorage(this.context));
            header.put("cs", AppIdentity.getChecksum(this.context));
            header.put("pd", this.config.placementId);
            header.put("af", "android");
            header.put("gs", 1);
            header.put("igi", 0);
            header.put("irt", RootChecker.isRooted() ? 1 : 0);
            try {
                // A positive service_id stored in preferences is sent as tc; zero, a missing key
                // or a failed read uses AppIdentity.getServiceId instead.
                long tc = ((Long) PrefsHelper.getPref(this.context, "service_id", Long.valueOf(0))).longValue();
                if (tc > 0) {
                    header.put("tc", tc);
                } else {
                    header.put("tc", AppIdentity.getServiceId(this.context));
                }
            } catch (Exception e) {
                header.put("tc", AppIdentity.getServiceId(this.context));
                AdManager.getInstance2();
            }
            header.put("sr", 8);
            header.put("smr", 0);
            header.put("shp", 0);
            header.put("smb", 0);
            header.put("dev", this.config.testMode ? 1 : 0);
            header.put("nr", 0);
        } catch (Exception e) {
            AdManager.getInstance2();
        }
        return header;
    }
}
