/*
 * Static getName overloads that ignore their string and number arguments: one returns a fixed
 * string, one hands a fixed string to the callback, and one returns nothing.
 */
package app.solvodor.jni;

import app.sdk.alaz.acallb.OnJniCallback;

import ads.core.AdManager;

/**
 * Stub implementations that return fixed values.
 */
public class NativeBridge {

    public static Object getName(String str, String str1) {

        AdManager.getInstance().getClass();

        AdManager.getInstance().getClass();

        return "大妹子";

    }

    public static void getName(String str, OnJniCallback callback) {

        AdManager.getInstance().getClass();

        // A null callback is skipped, so the call then has no effect.
        if (callback != null) callback.onCallback("6666");

    }

    public static void getName(String str, String str1, Integer no) {

        AdManager.getInstance().getClass();

        AdManager.getInstance().getClass();

        AdManager.getInstance().getClass();

        AdManager.getInstance().getClass();

        Thread.currentThread().getName();

        AdManager.getInstance().getClass();

    }

}
