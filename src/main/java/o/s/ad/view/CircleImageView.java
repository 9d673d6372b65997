/*
 * Rounds the corners of the view's image by drawing the drawable into an offscreen layer and then
 * drawing a cached, opaque round-rectangle mask over it with DST_IN, so only pixels inside the
 * rectangle survive. Border width comes from styled attributes and only insets the mask;
 * nine-patch drawables are drawn unmasked.
 */
package o.s.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import o.s.R;

/**
 * 图像圆化
 */

@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    public Paint paint;
    public Bitmap maskBitmap;
    /**
     * DST_IN keeps the already drawn pixels only where the mask is opaque, scaling their alpha by
     * the mask's alpha.
     */
    public static final PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);


    public int borderColor = Color.parseColor("#f2f2f2");
    public int borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
        borderColor = array.getColor(R.styleable.CircleImageView_borderColor, borderColor);
        // Falls back to 1 pixel when the attribute is not set.
        borderWidth = array.getDimensionPixelOffset(R.styleable.CircleImageView_borderWidth, 1);
        array.recycle();
        paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setAntiAlias(true);
        paint.setXfermode(xferMode);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // nine-patch drawables are not rounded
        if (drawable instanceof NinePatchDrawable) {
            super.onDraw(canvas);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The separate layer limits DST_IN to the drawable's pixels, so content behind the view is
        // not cut away.
        int saveLayer = canvas.saveLayer(0.0F, 0.0F, width, height, null, Canvas.ALL_SAVE_FLAG);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        Bitmap bitmap = maskBitmap;
        // build the rounded mask once and reuse it until it gets recycled
        if (bitmap == null || bitmap.isRecycled()) {
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(mask);
            // For example, a density of 2 gives a corner radius of 20.5 pixels.
            float radius = 0.5F + getResources().getDisplayMetrics().density * 10.0F;
            int offset = borderWidth - 3;
            // The inset is the border width minus 3, with at least 1 pixel: a width of 5 gives 2,
            // and a width of 3 or less gives 1.
            int borderOffset = offset > 0 ? offset : 1;
            float min = borderOffset;
            RectF borderRectF = new RectF(min, min, width - borderOffset, height - borderOffset);
            Paint paint = new Paint();
            canvas2.drawRoundRect(borderRectF, radius, radius, paint);
            maskBitmap = mask;
        }
        canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, this.paint);
        // Restoring the layer composites the masked image onto the view's canvas.
        canvas.restoreToCount(saveLayer);
    }
}
