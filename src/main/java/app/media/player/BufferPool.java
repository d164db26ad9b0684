package app.media.player;

/**
 * Pool of 64 KiB {@link Allocation}s; {@link SampleQueue} takes and returns them under the pool's
 * monitor.
 */
public final class BufferPool {
    /**
     * Starts with room for 100 free allocations.
     */
    public Allocation[] availableAllocations = new Allocation[100];
    public int availableCount;
    public int allocatedCount;
}
