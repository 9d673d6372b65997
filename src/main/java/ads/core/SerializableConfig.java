/*
 * Serializable holder of a Payload together with a label and a value string.
 */
package ads.core;

import java.io.Serializable;

public final class SerializableConfig implements Serializable {
    public Payload info;
    public String label;
    public String value;
}
