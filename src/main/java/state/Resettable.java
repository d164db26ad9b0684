package state;

/**
 * Something that can go back to its first state.
 */
public interface Resettable {
    /**
     * Implementations go back to the state they had when made.
     */
    void reset();
}
