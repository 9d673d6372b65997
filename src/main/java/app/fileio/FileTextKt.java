/*
 * Static facade that forwards text-file reads and writes to FileTextUtils and file checks to
 * FileUtilsBase. Every argument is passed through unchanged, and the class adds no logic of its
 * own.
 */
package app.fileio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class FileTextKt extends FileUtilsBase {
    /**
     * The trailing mask and unused arguments are passed through exactly as given.
     */
    public static List readLines(File file, Charset charset, int mask, Object unused) {
        return FileTextUtils.readLines(file, charset, mask, unused);
    }

    @NotNull
    public static String readText(@NotNull File file, @NotNull Charset charset) {
        return FileTextUtils.readText(file, charset);
    }

    public static String readTextWithDefaults(File file, Charset charset, int mask, Object unused) {
        return FileTextUtils.readTextWithDefaults(file, charset, mask, unused);
    }

    /**
     * Declares IOException, so write failures from FileTextUtils propagate to the caller; none are
     * caught here.
     */
    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        FileTextUtils.writeText(file, text, charset, mask, unused);
    }

    public static boolean isFileEmpty(@NotNull File file) {
        return FileUtilsBase.isFileEmpty(file);
    }

    @NotNull
    public static String getBaseName(@NotNull File file) {
        return FileUtilsBase.getBaseName(file);
    }
}
