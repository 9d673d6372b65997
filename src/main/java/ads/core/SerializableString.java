/*
 * Serializable wrapper around a single string value.
 */
package ads.core;

import java.io.Serializable;

public final class SerializableString implements Serializable {
    public String value;
}
