package app.media.player;

/**
 * A switch of the ads layer with its value.
 */
public final class hq {
    public volatile Object value;

    public hq(Object value) {
        this.value = value;
    }
}
