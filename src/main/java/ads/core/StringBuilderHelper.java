/*
 * Creates a StringBuilder that starts with the given text; a null argument appends the text
 * "null".
 */
package ads.core;

public final class StringBuilderHelper {
    public static StringBuilder newStringBuilder(String text) {
        StringBuilder sb = new StringBuilder();
        sb.append(text);

        return sb;
    }
}
