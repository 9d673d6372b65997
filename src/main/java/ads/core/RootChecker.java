/*
 * Checks a fixed list of file paths and answers true as soon as any of them exists, otherwise
 * false.
 */
package ads.core;

import java.io.File;

/**
 * True when an su binary is found in the usual places.
 */
public final class RootChecker {
    private static final String[] PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static boolean isRooted() {
        for (String path : PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
