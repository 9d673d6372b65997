package ads.core;

import java.io.Serializable;

/**
 * Declares a serializable class that has no fields or methods of its own.
 */
public final class PendingRecords implements Serializable {
}
