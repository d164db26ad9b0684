package controller;

/**
 * Tells its controller that an activity started for a result has returned.
 */
public final class PendingAction implements Runnable {
    private final MemoryCleanController controller;

    public PendingAction(MemoryCleanController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Runs on whatever thread runs it; the controller's post puts it on the main thread.
        controller.onActivityReturned();
    }
}
