/*
 * Holds the advertised app's store details in final fields, set once by the constructor; the class
 * has no behavior.
 */
package app.ad.reward;

import java.io.Serializable;

/**
 * The advertised app of an offer (offer "app").
 */
public final class Quality implements Serializable {
    public final String packageName;
    public final String iconUrl;
    public final String description;
    public final String title;
    public final double rate;
    public final double storeRating;
    public final String installs;
    public final String size;
    public final String appType;

    /**
     * Nine positional parameters, two of them doubles and many of them Strings: swapping arguments
     * of the same type still compiles, so callers must keep this order.
     */
    public Quality(String packageName, String iconUrl, String description, String title, double rate,
                   double storeRating, String installs, String size, String appType) {
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.description = description;
        this.title = title;
        this.rate = rate;
        this.storeRating = storeRating;
        this.installs = installs;
        this.size = size;
        this.appType = appType;
    }
}
