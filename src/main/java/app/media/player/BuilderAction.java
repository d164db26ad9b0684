package app.media.player;

/**
 * An action that fills in a {@link RequestBuilder}.
 */
public interface BuilderAction {
    /**
     * Works only by changing the builder passed in, since it returns nothing.
     */
    void apply(RequestBuilder builder);
}
