/*
 * Gets the default WebView user agent string, chosen by SDK level: the public API from level 17,
 * reflection on hidden settings constructors below that, and a newly created WebView if reflection
 * fails.
 */
package app.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.reflect.Constructor;

public final class UserAgentHelper {

	/**
	 * webview实例的userAgent
	 */
	public static String getUserAgent(Context context) {
		String userAgent = null;
		// The API 17 call sits in its own class, so older runtimes never have to resolve it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// 17
			userAgent = UserAgentApi17.getUserAgent(context);
		} else {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Constructor<?> ctor;
					// On level 16 the settings class is the hidden WebSettingsClassic, built here
					// from the context and a null WebViewClassic.
					Class<?> class_webSettingsClassic = Class.forName("android.webkit.WebSettingsClassic");
					Class<?> class_webView = Class.forName("android.webkit.WebViewClassic");
					ctor = class_webSettingsClassic.getDeclaredConstructor(Context.class, class_webView);
					ctor.setAccessible(true);
					try {
						WebSettings settings = (WebSettings) ctor.newInstance(context, null);
						userAgent = settings.getUserAgentString();
					} finally {
						// The finally block resets accessibility even when construction throws.
						ctor.setAccessible(false);
					}
				} else {
					Constructor<WebSettings> ctor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
					ctor.setAccessible(true);
					try {
						WebSettings settings = ctor.newInstance(context, null);
						userAgent = settings.getUserAgentString();
					} finally {
						ctor.setAccessible(false);
					}
				}
			} catch (Exception e) {
				// Any reflection failure falls back to the settings of a fresh WebView.
				userAgent = new WebView(context).getSettings().getUserAgentString();
			}
		}
		return userAgent;
	}

}
