/*
 * Tells whether a view is shown and has at least part of itself inside the visible screen area.
 */
package ads;

import android.graphics.Rect;
import android.view.View;

public final class ViewChecker {
    /** True when the view is shown and some part of it is on screen. */
    public static boolean isVisible(View view) {
        return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect());
    }
}
