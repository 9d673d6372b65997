/*
 * Draws an ImageView's bitmap content with rounded corners. onDraw fetches the current drawable
 * and, through a loop that dispatches on the hash of a selector string, either rounds and draws
 * its bitmap or falls back to the normal ImageView drawing. toRoundedBitmap builds the rounded
 * copy by painting a rounded-rectangle mask and compositing the source bitmap into it. One Paint
 * field is shared by both methods, so onDraw resets it after rounding and before drawing.
 */
package o.s.ad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class XCRoundRectImageView extends ImageView {
    /**
     * Shared between toRoundedBitmap, which leaves a mask color and a SRC_IN xfermode on it, and
     * onDraw, which resets it before use.
     */
    public Paint paint;

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Returns a copy of the bitmap with rounded corners, or the bitmap itself if that fails. */
    public final Bitmap toRoundedBitmap(Bitmap bitmap) {
        try {
            // A new ARGB_8888 bitmap of the same size is made on every call, so each onDraw
            // allocates one. A null input throws here, and a zero width or height makes
            // createBitmap throw; in both cases the input is returned unchanged.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            this.paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent, so pixels outside the rounded shape stay
            // transparent after compositing.
            canvas.drawARGB(0, 0, 0, 0);
            this.paint.setColor(-12434878);
            bitmap.getWidth();
            // The corner radius is a fixed 80 bitmap pixels whatever the bitmap size. For a
            // 400x300 bitmap each corner curve spans 80 px along both adjoining edges. The result
            // is later stretched to the view, so the visible radius scales with that stretch.
            float radius = 80;
            canvas.drawRoundRect(rectF, radius, radius, this.paint);
            // SRC_IN keeps source pixels only where the rounded rectangle was already drawn, so
            // the bitmap drawn next is cut to that shape.
            this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, this.paint);
            bitmap = bitmap2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override // android.widget.ImageView, android.view.View
    public final void onDraw(Canvas canvas) {
        // Read once; the loop below branches on whether it is non-null and whether it is a
        // BitmapDrawable.
        Drawable drawable = getDrawable();
        String str = "\u06e1\u06ec\u06d9\u06df\u06d9\u06d6\u06d8\u06db\u06e8\u06dc\u06ec\u06d9\u06e8\u06d8\u06e1\u06e5\u06e2";
        while (true) {
            outer:
            switch (str.hashCode() ^ 0xa6059621) {
                case -673199989:
                    break;
                case 955728583:
                    str = "\u06e1\u06e8\u06e8\u06e8\u06e8\u06e5\u06d8\u06da\u06d8\u06ec\u06e6\u06dc\u06d9\u06e2\u06e4\u06e0";
                    continue;
                case 1503499252:
                    try {
                        String str2 = "\u06e7\u06e4\u06ec\u06ec\u06dc\u06e6\u06d8\u06e6\u06d9\u06d6\u06eb\u06e0\u06e1\u06d8\u06e2\u06e8\u06e7\u06d8\u06e2\u06e5\u06ec\u06e4\u06dc\u06df\u06e5\u06d8\u06db";
                        while (true) {
                            switch (str2.hashCode() ^ 0x349a1fdc) {
                                case -1407215071: {
                                    // The cast and getBitmap run inside the try. A drawable that
                                    // is not a BitmapDrawable, or a null bitmap passed back by
                                    // toRoundedBitmap, therefore ends in the catch instead of
                                    // propagating out of onDraw.
                                    Bitmap roundedBitmap = toRoundedBitmap(((BitmapDrawable) drawable).getBitmap());
                                    Rect rect = new Rect(0, 0, roundedBitmap.getWidth(), roundedBitmap.getHeight());
                                    // The destination is the full view bounds, so the rounded
                                    // bitmap is stretched to the view's width and height without
                                    // keeping its aspect ratio. Padding and scale type are not
                                    // applied.
                                    Rect rect2 = new Rect(0, 0, getWidth(), getHeight());
                                    // Clears the SRC_IN xfermode and mask color left by
                                    // toRoundedBitmap, so the result is drawn onto the view with a
                                    // plain paint.
                                    this.paint.reset();
                                    canvas.drawBitmap(roundedBitmap, rect, rect2, this.paint);
                                    return;
                                }
                                case -1085465183:
                                    break outer;
                                case -321683287:
                                    str2 = drawable instanceof BitmapDrawable
                                            ? "\u06e8\u06df\u06e6\u06d6\u06db\u06d6\u06dc\u06e7\u06e7\u06e2\u06eb\u06d9\u06df\u06e4\u06e6"
                                            : "\u06d6\u06ec\u06e7\u06e4\u06df\u06d9\u06d6\u06e7\u06e6\u06e0\u06e5\u06d6\u06d8\u06e2\u06da\u06df\u06eb\u06d7\u06e5\u06d8\u06df\u06db\u06e0\u06df\u06d6\u06e1";
                                    continue;
                                case 1157655991:
                                    str2 = "\u06e8\u06df\u06e0\u06d6\u06e7\u06e8\u06d8\u06eb\u06db\u06e1\u06d9\u06d6\u06ec\u06e5\u06df\u06df";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    } catch (Exception e) {
                        // After a failure nothing is drawn for this frame, not even the default
                        // ImageView content.
                        e.printStackTrace();
                        return;
                    }
                case 1837339037:
                    str = drawable != null
                            ? "\u06e7\u06d7\u06e7\u06e7\u06db\u06dc\u06e8\u06df\u06e4\u06e8\u06d9\u06db\u06e0\u06dc\u06e5\u06dc\u06e8\u06e1\u06d8\u06e2\u06eb\u06db\u06ec\u06eb\u06e5\u06d8"
                            : "\u06e1\u06e4\u06e0\u06eb\u06d7\u06dc\u06d7\u06df\u06e5\u06d8\u06e4\u06e2\u06ec\u06d6\u06d9\u06d6\u06e1\u06e4\u06e5\u06eb\u06da\u06e8";
                    continue;
                default:
                    continue;
            }
            // Reached only by breaking out of the switch, which lets ImageView draw the drawable
            // the usual way.
            super.onDraw(canvas);
            return;
        }
    }
}
