package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adserver.AdServer;
import app.ads.AdSdk;

/** Tracking addresses and the init report, as the stand-in server receives them. */
@RunWith(RobolectricTestRunner.class)
public class TrackingReportTest {
    private AdServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AdServer.shared();
        server.reset();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void sendAllRequestsEachAddressOnce() throws Exception {
        List<String> urls = Arrays.asList(server.baseUrl() + "/imp?a=1", server.baseUrl() + "/imp?a=2",
                server.baseUrl() + "/click");
        UrlDispatcher.sendAll(urls);
        Waits.until(() -> server.hits().size() == 3);
        Waits.settle();
        Collections.sort(urls);
        List<String> hits = server.hits();
        Collections.sort(hits);
        assertEquals(urls, hits);
        assertEquals(Collections.singletonList("https://x/e?c=no+fill%26more"),
                UrlDispatcher.replaceErrorCode("no fill&more", Arrays.asList("https://x/e?c=[ERRORCODE]", null)));
    }

    @Test
    public void initSendsTheEncryptedInitReport() throws Exception {
        // the device: Play Store present, Play services' ad-id service answers an id
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(context.getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "AdIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        reply.writeString("vc-adid-5e1f-77aa");
                        return true;
                    }
                });
        AdIdHolder.INSTANCE.adId = null;   // a fresh process: no id has arrived yet
        AdSdk.getInstance().setChannel("ch-9");
        AdSdk.getInstance().init(context, "app-r");
        Waits.until(() -> server.reports().size() == 1);
        AdSdk.getInstance().setChannel(null);
        JSONObject report = new JSONObject(server.reports().get(0));
        assertEquals("ods_common_user_base_info_nm", report.getString("tblName"));
        String[] fields = report.getString("logData").split("\u0001");
        assertEquals("SDKDXF", fields[fields.length - 4]);
        assertEquals("init", fields[fields.length - 3]);
        JSONObject extra = new JSONObject(fields[fields.length - 2]);
        assertEquals("ch-9", extra.getString("channel_code"));
        assertEquals(context.getPackageName(), extra.getString("package_code"));
        assertTrue(fields[3].equals(AdSdk.getInstance().getVersion()));
        assertEquals("vc-adid-5e1f-77aa", fields[9]);
    }
}
