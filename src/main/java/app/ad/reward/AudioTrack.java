/*
 * Holds an AdChoices icon's four values, which cannot change after construction.
 */
package app.ad.reward;

import java.io.Serializable;

/**
 * An offer's AdChoices icon (offer "choice"): level and code are its width and height in dp,
 * description the icon's address and title the address its click opens.
 */
public final class AudioTrack implements Serializable {
    public final int level;
    public final int code;
    public final String description;
    public final String title;

    /**
     * The fileUrl parameter is stored as title, the address the click opens.
     */
    public AudioTrack(int width, int height, String icon, String fileUrl) {
        this.level = width;
        this.code = height;
        this.description = icon;
        this.title = fileUrl;
    }
}
