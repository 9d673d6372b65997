/*
 * Measures a TextureView so that a video of videoWidth by videoHeight keeps its aspect ratio
 * inside the measure specs. It can instead fill and crop the parent, or use the video's own size.
 * A rotation of 90 or 270 degrees swaps sides, and setRotation requests a new layout so this takes
 * effect.
 */
package ads.core;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

public final class AspectTextureView extends TextureView {
    /**
     * Set from outside; 0 means the size is unknown, which leaves the size to getDefaultSize and
     * skips every display type.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Values 1 to 3 change measuring as commented in onMeasure; any other value keeps the plain
     * fit.
     */
    public int scaleType;

    public AspectTextureView(@NonNull Context context) {
        super(context);
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.scaleType = 0;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cast to int, so only exact 90 and 270 swap sides.
        int rotation = (int) getRotation();
        int width = this.videoWidth;
        int height = this.videoHeight;
        // The parent must be a View; while it is unmeasured its sizes are 0 and types 1 to 3 are
        // skipped.
        int measuredHeight = ((View) getParent()).getMeasuredHeight();
        int measuredWidth = ((View) getParent()).getMeasuredWidth();
        // Display type 1: height follows the parent's aspect ratio
        if (measuredWidth != 0 && measuredHeight != 0 && width != 0 && height != 0 && this.scaleType == 1) {
            if (rotation == 90 || rotation == 270) {
                int parentSide = measuredWidth;
                measuredWidth = measuredHeight;
                measuredHeight = parentSide;
            }
            // Example: a video 1920 wide in a 1080 by 1920 parent gets height 1920 × 1920 / 1080 =
            // 3413, which matches the parent's shape.
            height = width * measuredHeight / measuredWidth;
        }
        if (rotation == 90 || rotation == 270) {
            int rotatedSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = rotatedSpec;
        }
        int defaultWidth = getDefaultSize(width, widthMeasureSpec);
        int defaultHeight = getDefaultSize(height, heightMeasureSpec);
        if (width > 0 && height > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
            int scaledWidth;
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                scaledWidth = width * defaultHeight;
                int scaledHeight = defaultWidth * height;
                // Cross-multiplying compares the ratios without division: 1920 by 1080 in an exact
                // 1000 by 1000 spec gives 1920000 > 1080000, so height shrinks to 1080000 / 1920 =
                // 562.
                if (scaledWidth >= scaledHeight) {
                    if (scaledWidth > scaledHeight) {
                        defaultHeight = scaledHeight / width;
                    }
                } else {
                    defaultWidth = scaledWidth / height;
                }
            } else if (widthMode != MeasureSpec.EXACTLY) {
                if (heightMode == MeasureSpec.EXACTLY
                        || (heightMode == MeasureSpec.AT_MOST && height > defaultHeight)) {
                    defaultWidth = defaultHeight * width / height;
                }
                defaultHeight = defaultWidth * height / width;
            } else {
                // Width is fixed: the matching height is used unless an AT_MOST cap is exceeded,
                // in which case the height stays at the cap and the width shrinks.
                int fittedHeight = defaultWidth * height / width;
                if (heightMode != MeasureSpec.AT_MOST || fittedHeight <= defaultHeight) {
                    defaultHeight = fittedHeight;
                } else {
                    scaledWidth = defaultHeight * width;
                    defaultWidth = scaledWidth / height;
                }
            }
        }
        // Display types 2 (fill the parent, cropping the video) and 3 (the video's own size) replace
        // the fitted size
        if (measuredWidth != 0 && measuredHeight != 0 && width != 0 && height != 0
                && (this.scaleType == 2 || this.scaleType == 3)) {
            int displayType = this.scaleType;
            if (displayType != 3 && displayType == 2) {
                if (rotation == 90 || rotation == 270) {
                    int parentSide = measuredWidth;
                    measuredWidth = measuredHeight;
                    measuredHeight = parentSide;
                }
                // A taller video fills the parent's width and overflows its height, and a wider
                // one does the reverse; 1920 by 1080 fitted to 1080 by 607 in a 1080 by 1920
                // parent gets width 1920 / 607 × 1080 ≈ 3416.
                double videoRatio = (double) height / width;
                double parentHeight = measuredHeight;
                double parentWidth = measuredWidth;
                double parentRatio = parentHeight / parentWidth;
                if (videoRatio > parentRatio) {
                    measuredHeight = (int) (parentWidth / defaultWidth * defaultHeight);
                    width = measuredWidth;
                } else if (videoRatio < parentRatio) {
                    width = (int) (parentHeight / defaultHeight * defaultWidth);
                } else {
                    width = measuredWidth;
                }
            } else {
                // Type 3 keeps width as videoWidth, so the video's own pixel size is used.
                measuredHeight = height;
            }
            setMeasuredDimension(width, measuredHeight);
            return;
        }
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    public void setRotation(float newRotation) {
        float rotation = getRotation();
        super.setRotation(newRotation);
        // Lays out again only when the angle changes, since onMeasure swaps sides by rotation.
        if (newRotation != rotation) {
            requestLayout();
        }
    }

    public void setVideoImageDisplayType(int displayType) {
        this.scaleType = displayType;
    }
}
