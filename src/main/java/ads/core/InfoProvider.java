package ads.core;

/**
 * The data of an AdChoices icon, as AdChoiceView reads it.
 */
public interface InfoProvider {
    /** The icon height in dp. */
    int getCode();

    /** The click target address. */
    String getTitle();

    /** The icon image address. */
    String getDescription();

    /** The icon width in dp. */
    int getLevel();
}
