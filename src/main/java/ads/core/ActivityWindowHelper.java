/*
 * Walks a context's chain of ContextWrapper base contexts to recover the Activity behind it, for
 * code that has only a view's context.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the Activity behind a view's context.
 */
public final class ActivityWindowHelper {

    /**
     * Unwraps ContextWrappers down to the Activity; null when the context holds none.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            // The Activity check must come first, because an Activity is itself a ContextWrapper
            // and unwrapping it would step past it.
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
