/*
 * Listener contract that is told when an item of type S is added or removed.
 */
package unnamed;

public interface Callback<S> {
    void onAdded(S item);

    void onRemoved(S item);
}
