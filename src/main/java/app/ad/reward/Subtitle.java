package app.ad.reward;

import java.io.Serializable;

/**
 * An offer's landing page: url holds the page's markup (offer landbody.html).
 */
public final class Subtitle implements Serializable {
    public final String url;

    public Subtitle(String url) {
        this.url = url;
    }
}
