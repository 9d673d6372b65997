/*
 * Fetches ad offers from the HOST_FOR_ADX service and turns them into VideoInfo objects for a
 * DataCallback. execute builds the offers URL and a RequestBuilder from context, config and the
 * host's key and secret. It then runs an HttpTask in body mode with async true, so results come
 * back through AsyncExecutor.postMain. On success, res_status.req_id is saved, the body field is
 * unpacked and decoded with the secret, and each entry of its offers array is read into optional
 * parts plus callback URL lists. Error codes are 1001 for transport or parse failures, 1005 for
 * empty data or an undecodable body, and 1002 when no offer is produced.
 */
package app.ad.reward;

import android.content.Context;
import android.text.TextUtils;

import ads.core.AdManager;
import ads.core.CodecUtils;
import ads.core.CryptoUtils;
import ads.core.DataCallback;
import ads.core.GzipUtils;
import ads.core.PrefsHelper;
import ads.core.RequestBuilder;
import ads.core.SafeTask;
import ads.core.VideoInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfferTask extends SafeTask {

    /**
     * config and context are fixed at construction and are used only to build the request params.
     */
    public final ServiceConfig config;
    public final Context context;
    /**
     * Checked for null before every call, so with no listener both results and errors are dropped.
     */
    public DataCallback listener;
    public String url;

    /**
     * Returns an empty list for an empty string, non-array text or an empty array. If reading
     * fails partway, the items already added are kept. For example, ["a","b"] gives [a, b] and
     * plain a gives [].
     */
    public static ArrayList parseStringList(OfferTask offerTask, String str) {
        ArrayList list = new ArrayList();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONArray jSONArray = new JSONArray(str);
                if (jSONArray.length() > 0) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        list.add(jSONArray.getString(i));
                    }
                }
            } catch (Exception e) {
                AdManager.getInstance2();
            }
        }
        return list;
    }

    /**
     * Empty: transport errors reach the listener only through the HttpTask callback set in
     * execute.
     */
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void execute() {
        // Gives HOST_FOR_ADX index 0 followed by "/api/v2/offers?serviceid=3". In body mode
        // HttpTask sends the params as the form body, so this query stays unchanged.
        url = CryptoUtils.readBuildConfigArray("HOST_FOR_ADX")[0] + "/api/v2/offers"
                + "?" + "serviceid" + "=" + "3";
        // Index 1 becomes RequestBuilder's fourth argument. Index 2 becomes its third argument and
        // later serves as the body's XOR key.
        String publicKey = CryptoUtils.readBuildConfigArray("HOST_FOR_ADX")[1];
        String secret = CryptoUtils.readBuildConfigArray("HOST_FOR_ADX")[2];
        HttpTask httpTask = new HttpTask(url, 2);
        httpTask.requestParams = new RequestBuilder(context, config, secret, publicKey);
        httpTask.callback = new HttpTask.ResponseCallback() {
            @Override
            public final void onError(int i, Throwable th) {
                th.getMessage();
                AdManager.getInstance2();
                if (listener != null) {
                    // Joins the throwable message and the status, so a failure before any response
                    // ends in " , 0".
                    listener.onError(1001, th.getMessage() + " , " + i);
                }
            }

            @Override
            public final void onSuccess(String str) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        try {
                            // Stores req_id under "service_id". A missing res_status throws here,
                            // but the local catch lets parsing continue.
                            PrefsHelper.putPref(context, "service_id", jSONObject.optJSONObject("res_status").optLong("req_id"));
                        } catch (Exception e) {
                            AdManager.getInstance2();
                        }
                        String optString = jSONObject.optString("body");
                        JSONObject jSONObject2 = null;
                        if (!TextUtils.isEmpty(optString)) {
                            String decoded = null;
                            try {
                                // ISO-8859-1 maps each char 0–255 back to one byte, so binary gzip
                                // data carried inside the JSON string survives. The bytes are then
                                // gunzipped, passed through CodecUtils.decode and XORed.
                                byte[] unzipped = GzipUtils.gunzip(optString.getBytes("ISO-8859-1"));
                                byte[] bytes = CodecUtils.decode(unzipped);
                                // Each byte of the key is XORed over the whole buffer in turn
                                byte[] keyBytes = secret.getBytes("utf-8");
                                // Because XOR is associative, the loop has the same effect as one
                                // XOR with all key bytes combined. For example, key bytes 0x61 and
                                // 0x62 act as a single 0x03, and a key made of two equal bytes
                                // leaves the data unchanged.
                                for (int k = 0; k < keyBytes.length; k++) {
                                    byte keyByte = keyBytes[k];
                                    byte[] xored = new byte[bytes.length];
                                    for (int j = 0; j < bytes.length; j++) {
                                        xored[j] = (byte) (bytes[j] ^ keyByte);
                                    }
                                    bytes = xored;
                                }
                                // Any failure in unzipping or decoding leaves decoded null, which
                                // leads to error 1005 "body is null".
                                decoded = new String(bytes, "utf-8");
                            } catch (Exception e2) {
                                AdManager.getInstance2();
                            }
                            if (!TextUtils.isEmpty(decoded)) {
                                // Decoded text that is not valid JSON throws into the outer catch
                                // and is reported as 1001.
                                jSONObject2 = new JSONObject(decoded);
                            }
                        }
                        AdManager.getInstance2();
                        if (jSONObject2 == null) {
                            if (listener != null) {
                                listener.onError(1005, "body is null");
                                return;
                            }
                            return;
                        }
                        // A missing or empty offers array falls through to error 1002 "no fill".
                        JSONArray optJSONArray = jSONObject2.optJSONArray("offers");
                        if (optJSONArray != null) {
                            if (optJSONArray.length() > 0) {
                                ArrayList arrayList = new ArrayList();
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    // A non-object entry makes getJSONObject throw into the outer
                                    // catch, so one bad entry turns the whole response into 1001
                                    // and drops every offer.
                                    JSONObject jSONObject3 = optJSONArray.getJSONObject(i);
                                    if (jSONObject3 != null) {
                                        Resolution h5 = null;
                                        // Each optional part has its own try, so a broken part
                                        // leaves only that part null and keeps the offer.
                                        try {
                                            JSONObject optJSONObject = jSONObject3.optJSONObject("h5");
                                            if (optJSONObject != null) {
                                                String optString2 = optJSONObject.optString("html");
                                                if (!TextUtils.isEmpty(optString2)) {
                                                    h5 = new Resolution(optString2);
                                                }
                                            }
                                        } catch (Exception e3) {
                                            AdManager.getInstance2();
                                        }
                                        Quality appinfo = null;
                                        try {
                                            JSONObject optJSONObject2 = jSONObject3.optJSONObject("app");
                                            if (optJSONObject2 != null) {
                                                String optString3 = optJSONObject2.optString("pkgname");
                                                String optString4 = optJSONObject2.optString("icon");
                                                String optString5 = optJSONObject2.optString("description");
                                                String optString6 = optJSONObject2.optString("name");
                                                // optDouble returns NaN when rate or store_rating is
                                                // absent or not numeric.
                                                double optDouble = optJSONObject2.optDouble("rate");
                                                double optDouble2 = optJSONObject2.optDouble("store_rating");
                                                String optString7 = optJSONObject2.optString("installs");
                                                String optString8 = optJSONObject2.optString("size");
                                                String optString9 = optJSONObject2.optString("app_type");
                                                // The app part is kept only when icon is non-empty;
                                                // the other strings may be "".
                                                if (!TextUtils.isEmpty(optString4)) {
                                                    appinfo = new Quality(optString3, optString4, optString5, optString6, optDouble, optDouble2, optString7, optString8, optString9);
                                                }
                                            }
                                        } catch (Exception e4) {
                                            AdManager.getInstance2();
                                        }
                                        Subtitle landbody = null;
                                        try {
                                            JSONObject optJSONObject3 = jSONObject3.optJSONObject("landbody");
                                            if (optJSONObject3 != null) {
                                                String optString10 = optJSONObject3.optString("html");
                                                if (!TextUtils.isEmpty(optString10)) {
                                                    landbody = new Subtitle(optString10);
                                                }
                                            }
                                        } catch (Exception e5) {
                                            AdManager.getInstance2();
                                        }
                                        AudioTrack choice = null;
                                        try {
                                            JSONObject optJSONObject4 = jSONObject3.optJSONObject("choice");
                                            if (optJSONObject4 != null) {
                                                int optInt = optJSONObject4.optInt("w");
                                                int optInt2 = optJSONObject4.optInt("h");
                                                String optString11 = optJSONObject4.optString("icon");
                                                String optString12 = optJSONObject4.optString("fileurl");
                                                // The choice part needs both fileurl and icon; a
                                                // missing w or h gives 0.
                                                if (!TextUtils.isEmpty(optString12) && !TextUtils.isEmpty(optString11)) {
                                                    choice = new AudioTrack(optInt, optInt2, optString11, optString12);
                                                }
                                            }
                                        } catch (Exception e6) {
                                            AdManager.getInstance2();
                                        }
                                        // Turns each backslash-quote into a plain quote; a missing
                                        // key gives "".
                                        String replace = jSONObject3.optString("vast_content").replace("\\\"", "\"");
                                        String optString13 = jSONObject3.optString("pkgname");
                                        // These fields hold JSON-array text that parseStringList
                                        // turns into lists, and a missing field becomes an empty
                                        // list.
                                        String optString14 = jSONObject3.optString("thd_imp_cb_urls");
                                        String optString15 = jSONObject3.optString("thd_click_cb_urls");
                                        String optString16 = jSONObject3.optString("deeplink_url");
                                        String optString17 = jSONObject3.optString("thd_deeplink_cb_urls");
                                        String optString18 = jSONObject3.optString("thd_deeplink_fail_cb_urls");
                                        String optString19 = jSONObject3.optString("thd_error_cb_urls");
                                        // NaN when bid is absent.
                                        double optDouble3 = jSONObject3.optDouble("bid");
                                        arrayList.add(new VideoInfo(h5, appinfo, landbody, choice, replace, optString13, optDouble3,
                                                parseStringList(OfferTask.this, optString14),
                                                parseStringList(OfferTask.this, optString15), optString16,
                                                parseStringList(OfferTask.this, optString17),
                                                parseStringList(OfferTask.this, optString18),
                                                parseStringList(OfferTask.this, optString19)));
                                    }
                                }
                                // Offers are delivered only if at least one entry was an object;
                                // otherwise the listener gets 1002.
                                if (arrayList.size() > 0) {
                                    if (listener != null) {
                                        listener.onData(arrayList);
                                        return;
                                    }
                                    return;
                                } else if (listener != null) {
                                    listener.onError(1002, "no fill");
                                    return;
                                } else {
                                    return;
                                }
                            }
                        }
                        if (listener != null) {
                            listener.onError(1002, "no fill");
                        }
                    } catch (Exception e8) {
                        AdManager.getInstance2();
                        if (listener != null) {
                            listener.onError(1001, e8.getMessage());
                        }
                    }
                } else if (listener != null) {
                    listener.onError(1005, "data is null");
                }
            }
        };
        // Makes HttpTask post both callbacks to the main thread, so listener methods run there.
        httpTask.async = true;
        httpTask.run();
    }

    public OfferTask(Context context, ServiceConfig config) {
        this.config = config;
        this.context = context;
    }
}
