package app.media.player;

/**
 * Dispatches one call to a listener object.
 */
public interface jq0 {
    void c_5(Object target);
}
