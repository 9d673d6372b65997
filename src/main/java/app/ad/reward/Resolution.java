/*
 * Wraps one page markup string in an immutable, serializable holder for AdData.
 */
package app.ad.reward;

import java.io.Serializable;

/**
 * An offer's H5 ad page: url holds the page's markup (offer h5.html).
 */
public final class Resolution implements Serializable {
    public final String url;

    public Resolution(String url) {
        this.url = url;
    }
}
