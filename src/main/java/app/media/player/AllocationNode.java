package app.media.player;

/**
 * A node in a linked list of {@link Allocation}s held by a {@link SampleQueue}; it covers the
 * absolute byte range [start, end) of the queue's data.
 */
public final class AllocationNode {
    public final long start;
    public final long end;
    public Allocation allocation;
    public AllocationNode next;

    public AllocationNode(long start) {
        this.start = start;
        // Every node spans exactly 65536 bytes. For example, start 131072 gives end 196608.
        this.end = start + 65536;
    }

    /** Returns the offset into the allocation's data of the absolute position. */
    public int translateOffset(long absolutePosition) {
        // Meant only for positions in [start, end), giving 0 to 65535. Outside that range the
        // result is not an index into data.
        return (int) (absolutePosition - start);
    }
}
