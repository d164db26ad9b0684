package app.media.player;

/**
 * Names a dispatcher of the ads layer by its kind.
 */
public final class ih0 {
    public final int kind;

    public ih0(int kind) {
        this.kind = kind;
    }
}
