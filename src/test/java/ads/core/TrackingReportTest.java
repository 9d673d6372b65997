package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
        AdSdk.getInstance().setChannel("ch-9");
        AdSdk.getInstance().init(context, "app-r");
        AdSdk.getInstance().setChannel(null);
        Waits.until(() -> server.reports().size() == 1);
        JSONObject report = new JSONObject(server.reports().get(0));
        assertEquals("ods_common_user_base_info_nm", report.getString("tblName"));
        String[] fields = report.getString("logData").split("\u0001");
        assertEquals("SDKDXF", fields[fields.length - 4]);
        assertEquals("init", fields[fields.length - 3]);
        JSONObject extra = new JSONObject(fields[fields.length - 2]);
        assertEquals("ch-9", extra.getString("channel_code"));
        assertEquals(context.getPackageName(), extra.getString("package_code"));
        assertTrue(fields[3].equals(AdSdk.getInstance().getVersion()));
    }
}
