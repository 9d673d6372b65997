/*
 * Adds no behavior to FrameLayout; only the three-argument constructor is offered, so callers pass
 * a default style attribute.
 */
package ads.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a banner's page and AdChoices icon are added to.
 */
public class AdContainerLayout extends FrameLayout {
    public AdContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
