package app.media.player;

/**
 * Switches of the ads layer.
 */
public final class AdsSwitches {
    /** Whether request logs carry the request URL and post body; off until set. */
    public static final AdsSwitch logRequestDetails = new AdsSwitch(Boolean.FALSE);

    /**
     * No instances; only the static switches are used.
     */
    private AdsSwitches() {
    }
}
