/*
 * Checks the advertising id fallback and the typed preference helpers under Robolectric, where no
 * advertising id service answers. Setting adId to null first lets the test wait for init to store
 * its result. The holder keeps "unknown" internally, yet getAdId hands out an empty string.
 */
package ads.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The advertising id without a Play services answer, and the typed preferences. */
@RunWith(RobolectricTestRunner.class)
public class AdIdPrefsTest {

    @Test
    public void adIdIsEmptyWhenNoServiceAnswers() throws Exception {
        AdIdHolder holder = AdIdHolder.INSTANCE;
        holder.adId = null;
        holder.init(RuntimeEnvironment.getApplication());
        Waits.until(() -> holder.adId != null);
        assertEquals("unknown", holder.adId);
        assertEquals("", holder.getAdId());
    }

    @Test
    public void prefsStoreEachType() {
        Context context = RuntimeEnvironment.getApplication();
        // One value per supported type is stored under the keys k0 to k4, and each read passes a
        // default of the same type; reading k1, which holds 7, as a string gives the empty string.
        Object[] values = {"text", 7, true, 1.5f, 9L};
        for (int i = 0; i < values.length; i++) {
            PrefsHelper.putPref(context, "k" + i, values[i]);
        }
        Object[] defaults = {"", 0, false, 0f, 0L};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], PrefsHelper.getPref(context, "k" + i, defaults[i]));
        }
        assertEquals("text", PrefsHelper.getStringPref(context, "k0"));
        assertEquals("", PrefsHelper.getStringPref(context, "k1"));
    }
}
