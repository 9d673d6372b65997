/*
 * Holds static file checks that rely only on File's own metadata and name: an emptiness test
 * through the reported length, and a base-name split at the last dot.
 */
package app.fileio;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * File checks shared by the file helpers; FileTextKt extends it.
 */
public class FileUtilsBase {

    /**
     * True when the file holds no bytes (a missing file counts as empty, as File.length gives 0).
     */
    public static boolean isFileEmpty(@NotNull File file) {
        return file.length() == 0;
    }

    /**
     * The file's name without its last extension: "b.tar.gz" gives "b.tar", a name with no dot is
     * kept whole.
     */
    @NotNull
    public static String getBaseName(@NotNull File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A leading dot counts as well: ".gitignore" has its dot at index 0 and gives an empty
        // base name.
        return dot < 0 ? name : name.substring(0, dot);
    }
}
