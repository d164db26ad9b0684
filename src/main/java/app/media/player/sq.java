package app.media.player;

/**
 * Switches of the ads layer.
 */
public final class sq {
    /** Whether request logs carry the request URL and post body; off until set. */
    public static final hq m7 = new hq(Boolean.FALSE);

    private sq() {
    }
}
