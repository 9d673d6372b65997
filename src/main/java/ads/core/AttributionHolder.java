/*
 * A single static instance holds the attribution id for any code to set or read.
 */
package ads.core;

/**
 * The attribution id that the event report sends as facebook_id; null until a host sets it.
 */
public final class AttributionHolder {
    public static final AttributionHolder instance = new AttributionHolder();
    public String attributionId;
}
