/*
 * Returns the platform default user agent through an API 17 call, so callers must check the SDK
 * level first.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;

public final class UserAgentApi17 {
	
	@SuppressLint("NewApi")
	public static String getUserAgent(Context context){
		return WebSettings.getDefaultUserAgent(context);
	}
}
