package h6;

import app.media.player.AdsSwitch;

/**
 * Shared client objects of the ads layer; {@link #c} reads switches.
 */
public final class p {
    public static final p d = new p();

    public final Flags c = new Flags();

    public static final class Flags {
        public Object a(AdsSwitch flag) {
            return flag.value;
        }
    }
}
