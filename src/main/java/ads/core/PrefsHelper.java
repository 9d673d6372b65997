/*
 * Typed access to the "pref_nm_lib_data" SharedPreferences file. getPref picks the getter from the
 * runtime type of the default value, putPref picks the putter from the value's type, and
 * EditorCompat commits edits with apply. Errors are swallowed, so callers see null or empty text
 * instead of an exception.
 */
package ads.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class PrefsHelper {
    /**
     * The default both selects the type and is returned when the key is absent. A default of any
     * other type, or null, yields null. A stored value of a different type makes the getter throw
     * ClassCastException, which also yields null.
     */
    public static Object getPref(Context context, String key, Object defaultValue) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_nm_lib_data", Context.MODE_PRIVATE);
            if (defaultValue instanceof String) {
                return sharedPreferences.getString(key, (String) defaultValue);
            }
            if (defaultValue instanceof Integer) {
                return Integer.valueOf(sharedPreferences.getInt(key, ((Integer) defaultValue).intValue()));
            }
            if (defaultValue instanceof Boolean) {
                return Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
            }
            if (defaultValue instanceof Float) {
                return Float.valueOf(sharedPreferences.getFloat(key, ((Float) defaultValue).floatValue()));
            }
            if (defaultValue instanceof Long) {
                return Long.valueOf(sharedPreferences.getLong(key, ((Long) defaultValue).longValue()));
            }
            return null;
        } catch (Exception e) {
            AdManager.getInstance2();
            return null;
        }
    }

    /**
     * Returns empty text when the key is missing, holds another type, or getPref failed, never
     * null.
     */
    public static String getStringPref(Context context, String key) {
        Object value = getPref(context, key, "");
        if (value instanceof String) {
            return (String) value;
        }
        return "";
    }

    public static void putPref(Context context, String key, Object value) {
        String text;
        try {
            SharedPreferences.Editor edit = context.getSharedPreferences("pref_nm_lib_data", Context.MODE_PRIVATE).edit();
            if (value instanceof String) {
                text = (String) value;
                edit.putString(key, text);
            } else if (value instanceof Integer) {
                edit.putInt(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                edit.putBoolean(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Float) {
                edit.putFloat(key, ((Float) value).floatValue());
            } else if (value instanceof Long) {
                edit.putLong(key, ((Long) value).longValue());
            } else {
                // Any other type is stored as its toString text, so reading it back needs a String
                // default. A null value throws here and the write is skipped.
                text = value.toString();
                edit.putString(key, text);
            }
            EditorCompat.applyEditor(edit);
        } catch (Exception e) {
            AdManager.getInstance2();
        }
    }

    public static final class EditorCompat {
        /**
         * Looked up reflectively once when the class loads, and null if the method is absent.
         */
        public static final Method applyMethod;

        static {
            Method method;
            try {
                method = SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                AdManager.getInstance2();
                method = null;
            }
            applyMethod = method;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                AdManager.getInstance2();

            } catch (IllegalAccessException e2) {
                AdManager.getInstance2();

            } catch (InvocationTargetException e3) {
                AdManager.getInstance2();
            }
            // Reached only when the reflective call was unavailable or failed, and then calls
            // apply directly.
            editor.apply();
        }
    }
}
