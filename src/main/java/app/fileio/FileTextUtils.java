/*
 * Reads a whole file as a list of lines or as one string, and writes a string over a file, each in
 * a chosen charset. The variants that take a mask only resolve the charset and hand it to the JDK:
 * UTF-8 when the charset bit is set, the given one otherwise. readTextWithDefaults resolves the
 * charset and then delegates to readText. Read failures surface as UncheckedIOException, while
 * writeText lets IOException through to its caller.
 */
package app.fileio;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Whole-file text reads and writes. In the methods taking a trailing (int, Object) pair, the int is
 * a default-argument mask: a set charset bit (1 for the reads, 2 for writeText) means the charset
 * was left to its default, UTF-8, and the given one is ignored; the Object is unused.
 */
public final class FileTextUtils {

    private FileTextUtils() {
    }

    public static List readLines(File file, Charset charset, int mask, Object unused) {
        try {
            return Files.readAllLines(file.toPath(), (mask & 1) != 0 ? StandardCharsets.UTF_8 : charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @NotNull
    public static String readText(@NotNull File file, @NotNull Charset charset) {
        try {
            return new String(Files.readAllBytes(file.toPath()), charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String readTextWithDefaults(File file, Charset charset, int mask, Object unused) {
        return readText(file, (mask & 1) != 0 ? StandardCharsets.UTF_8 : charset);
    }

    public static void writeText(File file, String text, Charset charset, int mask, Object unused) throws IOException {
        // With no open options, Files.write creates the file or truncates an existing one, so the
        // text replaces the whole content.
        Files.write(file.toPath(), text.getBytes((mask & 2) != 0 ? StandardCharsets.UTF_8 : charset));
    }
}
