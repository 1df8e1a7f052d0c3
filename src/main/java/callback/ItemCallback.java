package callback;

/**
 * Receives the item of a tapped row.
 */
public interface ItemCallback {
    void invoke(Object item);
}
