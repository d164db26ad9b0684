package app.media.player;

/**
 * A block of memory handed out by a {@link BufferPool}.
 */
public final class Allocation {
    /**
     * The array is kept as passed, so writes through either reference are shared.
     */
    public final byte[] data;

    public Allocation(byte[] data) {
        this.data = data;
    }
}
