package core;

import app.media.player.AdsSwitch;

/**
 * Shared client objects of the ads layer; {@link #switches} reads switches.
 */
public final class AdsClient {
    public static final AdsClient instance = new AdsClient();

    public final Switches switches = new Switches();

    public static final class Switches {
        public Object get(AdsSwitch adsSwitch) {
            // Returns the switch's own value field with no other lookup.
            return adsSwitch.value;
        }
    }
}
