/*
 * Renders the ad card views and the rounded image views with Robolectric's native graphics, so
 * that real pixels can be checked. The card test serves solid PNGs from the test server and binds
 * one app entry to a native card and a banner. It then waits for the images to load before
 * checking colors, texts and that each action click reaches the shared handler. The drawing tests
 * lay a view out at 200 by 200 and inspect corner and center pixels.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdServer;
import app.ad.reward.Quality;
import o.s.ad.view.CircleImageView;
import o.s.ad.widget.XCRoundRectImageView;

/** Jobs 5 and 6 of the banner issue: the native and banner cards, and the rounded image views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdViewsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own set-up activity as the
     * context for every view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lays the view out at 200 x 200 px and draws it on a transparent bitmap. */
    private static Bitmap draw(ImageView view) {
        // layout gives the parentless view its size, which draw needs; the new bitmap starts
        // transparent, so any unpainted pixel has alpha 0.
        view.layout(0, 0, 200, 200);
        Bitmap out = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out;
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded image keeps the exact color and its center pixel can be
        // compared for equality.
        solid(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void nativeAndBannerCardsShowTheOffersAppAndHandOnTheActionClick() throws Exception {
        AdServer server = AdServer.shared();
        server.reset();
        server.file("/img/icon.png", png(Color.GREEN), "image/png");
        server.file("/img/bg.png", png(Color.GRAY), "image/png");
        // The cards show the fourth argument, "Game", as their title and the third as their
        // description, as the assertions below expect.
        Quality app = new Quality("com.example.game", server.baseUrl() + "/img/icon.png", "A puzzle game", "Game",
                4.5, 4.5, "1M+", "20MB", "game");
        List<View> clicked = new ArrayList<>();
        NativeAdView card = new NativeAdView(activity);
        card.bind(app, clicked::add);
        AdBannerView banner = new AdBannerView(activity);
        banner.bind(server.baseUrl() + "/img/bg.png", app, clicked::add);
        // Images load asynchronously from the server, so the test waits for all three drawables
        // before it reads pixels.
        Waits.until(() -> card.iconView.getDrawable() != null && banner.iconView.getDrawable() != null
                && banner.backgroundView.getDrawable() != null);
        assertEquals(Color.GREEN, ((BitmapDrawable) card.iconView.getDrawable()).getBitmap().getPixel(100, 100));
        assertEquals(Color.GRAY, ((BitmapDrawable) banner.backgroundView.getDrawable()).getBitmap().getPixel(100, 100));
        assertEquals("Game", card.titleView.getText().toString());
        assertEquals("A puzzle game", card.descView.getText().toString());
        assertEquals("Game", banner.titleView.getText().toString());
        assertEquals("A puzzle game", banner.descView.getText().toString());
        card.actionView.performClick();
        banner.actionView.performClick();
        // Both clicks reach the one handler in order, each passing the clicked view itself.
        assertEquals(Arrays.asList(card.actionView, banner.actionView), clicked);
    }

    @Test
    public void roundedViewsMaskTheCornersOfAGivenBitmap() {
        CircleImageView circle = new CircleImageView(activity, null);
        circle.setImageBitmap(solid(Color.RED));
        Bitmap drawn = draw(circle);
        // Pixel (1, 1) lies outside the circle and must be fully transparent, while the center
        // keeps the source color.
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
        assertEquals(Color.RED, drawn.getPixel(100, 100));

        XCRoundRectImageView rounded = new XCRoundRectImageView(activity, null);
        rounded.setImageBitmap(solid(Color.BLUE));
        drawn = draw(rounded);
        // Pixel (2, 2) falls in the rounded corner and is masked out, while the center stays blue.
        assertEquals(0, Color.alpha(drawn.getPixel(2, 2)));
        assertEquals(Color.BLUE, drawn.getPixel(100, 100));
    }

    @Test
    public void circleImageViewDrawsANinePatchUnmasked() {
        // A nine-patch resource is drawn as it is rather than masked, so the center pixel is not
        // transparent.
        CircleImageView circle = new CircleImageView(activity, null);
        circle.setImageResource(o.s.R.drawable.notification_bg_normal);
        assertTrue(circle.getDrawable() instanceof NinePatchDrawable);
        assertTrue(Color.alpha(draw(circle).getPixel(100, 100)) > 0);
    }
}
