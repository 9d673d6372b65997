/*
 * Wraps a context and keeps its application context when there is one, so the held reference is
 * not an activity; callers assign instance.
 */
package ads.core;

import android.content.Context;

/**
 * The application context, kept once for work that outlives an activity.
 */
public final class AppContextHolder {
    public static volatile AppContextHolder instance;
    public final Context appContext;

    public AppContextHolder(Context context) {
        Context app = context.getApplicationContext();
        this.appContext = app != null ? app : context;
    }
}
