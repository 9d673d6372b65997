/*
 * Listener for an id check: onFailure with no data, or onSuccess with a new and a current id.
 */
package ads.core;

public interface ResultListener {
    void onFailure();

    void onSuccess(String newId, String currentId);
}
