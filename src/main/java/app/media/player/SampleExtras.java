package app.media.player;

/**
 * Where a sample starts in the queue, its size and its {@link CryptoData}.
 */
public final class SampleExtras {
    public long offset;
    public int size;
    /**
     * Kept as Object, so its type is not checked when set.
     */
    public Object cryptoData;
}
