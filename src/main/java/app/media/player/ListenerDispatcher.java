package app.media.player;

/**
 * Dispatches one call to a listener object.
 */
public interface ListenerDispatcher {
    /**
     * The listener arrives as Object, so any cast is up to the implementation.
     */
    void dispatch(Object listener);
}
