/*
 * Reads the Play install referrer once per connect call. Any previous client is closed, then a new
 * InstallReferrerClient is started. When setup reports OK, handleReferrer fetches the referrer
 * details, keeps the referrer string in referrerUrl and ends the connection. connect must run
 * first because handleReferrer uses the client it creates, and failures while connecting go to
 * ReferrerLog.failed rather than being thrown.
 */
package ads.core;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.HashMap;

import org.json.JSONObject;

public final class InstallReferrerTracker {
    public static InstallReferrerTracker instance;
    public InstallReferrerClient referrerClient;
    public String referrerUrl;

    public final void connect(Context context) {

        try {
            InstallReferrerClient installReferrerClient = this.referrerClient;
            if (installReferrerClient != null) {
                try {
                    // If ending the old connection throws, the old client stays referenced only
                    // until the assignment below replaces it.
                    installReferrerClient.endConnection();
                    this.referrerClient = null;
                } catch (Exception e) {
                    ReferrerLog.failed();
                }
            }

            this.referrerClient = InstallReferrerClient.newBuilder(context).build();
            this.referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public final void onInstallReferrerServiceDisconnected() {
                }

                @Override
                public final void onInstallReferrerSetupFinished(int responseCode) {
                    // Any other response code leaves referrerUrl unset, and the connection is not
                    // ended here.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        handleReferrer();
                    }
                }

            });
        } catch (Exception e) {
            ReferrerLog.failed();
        }
    }


    /**
     * Only RemoteException is caught here. referrerUrl is set after all details have been read, and
     * the connection is then ended.
     */
    public final void handleReferrer() {
        try {
            ReferrerDetails referrerDetails = this.referrerClient.getInstallReferrer();
            String installReferrer = referrerDetails.getInstallReferrer();
            long referrerClickTimestampSeconds = referrerDetails.getReferrerClickTimestampSeconds();
            long installBeginTimestampSeconds = referrerDetails.getInstallBeginTimestampSeconds();
            boolean googlePlayInstantParam = referrerDetails.getGooglePlayInstantParam();

            // Collects the click time and install begin time in seconds and the instant-app flag
            // alongside the referrer string, then turns them into JSON text.
            HashMap hashMap = new HashMap();
            hashMap.put("referrerUrl", installReferrer);
            hashMap.put("referrerClickTime", referrerClickTimestampSeconds);
            hashMap.put("installTime", installBeginTimestampSeconds);
            hashMap.put("instantExperienceLaunched", googlePlayInstantParam);

            this.referrerUrl = installReferrer;
            this.referrerClient.endConnection();

            new JSONObject(hashMap).toString();
            ReferrerLog.read();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
