package listener;

/**
 * Releases what an allocation holds.
 */
public interface ReleaseListener {
    /**
     * Receives the allocated object; what releasing it means is up to the implementation.
     */
    void release(Object allocated);
}
