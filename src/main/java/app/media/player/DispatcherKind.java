package app.media.player;

/**
 * Names a dispatcher of the ads layer by its kind.
 */
public final class DispatcherKind {
    public final int kind;

    /**
     * The kind is kept as given; no range is checked here.
     */
    public DispatcherKind(int kind) {
        this.kind = kind;
    }
}
