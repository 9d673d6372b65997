/*
 * Checks ImageLoader's lookup order of memory cache, then disk cache, then network, counting
 * network fetches through AdServer hits. The memory entry is keyed by the address's hashCode as a
 * string, and the disk file is named after that hashCode plus the address's extension part.
 * into(null) fills the caches without a view, while show() waits for a drawable. Native graphics
 * mode is used so that a missing file really fails to decode.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;

import adserver.AdServer;

/** Images come from the memory cache, then the disk cache, then the network. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // legacy graphics decodes any path, even a missing file
public class ImageLoaderTest {

    /**
     * Waits until the drawable is set, because loading finishes asynchronously.
     */
    private ImageView show(Context context, String url) throws Exception {
        ImageView view = new ImageView(context);
        ImageLoader.with(context).load(url).into(view);
        Waits.until(() -> view.getDrawable() != null);
        return view;
    }

    /**
     * A red 4 by 4 PNG, so a decoded result can be recognised by its width of 4.
     */
    private static byte[] png() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    @Test
    public void loadsFromMemoryThenDiskThenNetwork() throws Exception {
        AdServer server = AdServer.shared();
        server.reset();
        // BitmapCache.INSTANCE lives for the whole process, so entries from other tests are
        // cleared first.
        BitmapCache.INSTANCE.cache.evictAll();
        Context context = RuntimeEnvironment.getApplication();
        server.file("/img/loader-test.png", png(), "image/png");
        String url = server.baseUrl() + "/img/loader-test.png";

        // A load with no target still fetches once and fills both caches; the wait is on the disk
        // file, which is written last.
        ImageLoader.with(context).load(url).into(null);
        File cached = new File(context.getCacheDir(), url.hashCode() + ".png");
        Waits.until(() -> cached.length() > 0);
        assertEquals(1, server.hits().size());
        assertNotNull(BitmapCache.INSTANCE.get(String.valueOf(url.hashCode())));
        BitmapCache.INSTANCE.cache.evictAll();
        // Memory is empty but the file exists, so the bitmap is decoded from disk and the server
        // count stays at 1.
        ImageView view = show(context, url);
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        assertEquals(1, server.hits().size());
        // Without the file the next show fetches again (hits 2), so the disk load did not refill
        // memory; that fetch does, which is why the third show, again without the file, adds no
        // hit.
        assertTrue(cached.delete());
        show(context, url);
        assertEquals(2, server.hits().size());
        assertTrue(cached.delete());
        show(context, url);
        assertEquals(2, server.hits().size());
    }

    @Test
    public void addressesWithoutAnExtensionOrWithAnEscapeAreCachedToo() throws Exception {
        AdServer server = AdServer.shared();
        server.reset();
        Context context = RuntimeEnvironment.getApplication();
        server.file("/img/logo", png(), "image/png");
        server.file("/img/named.png", png(), "image/png");
        // With no dot in the last path segment, the cache file name ends in ".null".
        String bare = server.baseUrl() + "/img/logo";   // the only dots are the host's
        ImageLoader.with(context).load(bare).into(null);
        File cached = new File(context.getCacheDir(), bare.hashCode() + ".null");
        Waits.until(() -> cached.length() > 0);
        String escaped = server.baseUrl() + "/img/named.png?name=a%20b";
        show(context, escaped);
        // The extension part is taken verbatim, query string and %20 escape included.
        assertTrue(new File(context.getCacheDir(), escaped.hashCode() + ".png?name=a%20b").length() > 0);
    }
}
