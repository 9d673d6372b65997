/*
 * Declares a serializable class that has no fields or methods of its own.
 */
package ads.core;

import java.io.Serializable;

public final class Payload implements Serializable {
}
