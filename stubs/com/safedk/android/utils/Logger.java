/*
 * Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), which no registry serves.
 * It writes the message to the Android log under the "SafeDK" tag.
 */
package com.safedk.android.utils;

import android.util.Log;

/**
 * A null message is logged as the text "null".
 */
public class Logger {
    public static int d(String message) {
        return Log.d("SafeDK", String.valueOf(message));
    }
}
