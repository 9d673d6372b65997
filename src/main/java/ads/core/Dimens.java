/*
 * Converts density-independent pixels to whole screen pixels using the display's density factor.
 */
package ads.core;

import android.content.Context;

public final class Dimens {
    /** Converts dp to pixels, rounded to the nearest pixel. */
    public static int toPixels(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
