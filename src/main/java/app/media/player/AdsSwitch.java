package app.media.player;

/**
 * A switch of the ads layer with its value.
 */
public final class AdsSwitch {
    /**
     * volatile, so a write on one thread is seen by reads on others. Callers cast the Object
     * themselves.
     */
    public volatile Object value;

    public AdsSwitch(Object value) {
        this.value = value;
    }
}
