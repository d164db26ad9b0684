package internal;

/**
 * Runs the work of the internal backends; {@link #id} tells schedulers apart.
 */
public final class Scheduler {
    /**
     * Fixed at construction; two schedulers made with the same id cannot be told apart.
     */
    public final int id;

    public Scheduler(int id) {
        this.id = id;
    }
}
