package core;

import app.media.player.AdsSwitch;

/**
 * Shared client objects of the ads layer; {@link #flags} reads switches.
 */
public final class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(AdsSwitch flag) {
            return flag.value;
        }
    }
}
