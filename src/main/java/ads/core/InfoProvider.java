package ads.core;

/**
 * The data of an AdChoices icon, as AdChoiceView reads it.
 */
public interface InfoProvider {
    /** The icon height in dp. */
    int getIconHeight();

    /** The click target address. */
    String getClickUrl();

    /** The icon image address. */
    String getIconUrl();

    /** The icon width in dp. */
    int getIconWidth();
}
