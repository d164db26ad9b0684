/*
 * Holds a controller and its result map so the hand-off can run later, for example through the
 * controller's post onto the main thread.
 */
package controller;

import java.util.Map;

/**
 * Hands a permission result to its controller.
 */
public final class PermissionResultHandler implements Runnable {
    private final MemoryCleanController controller;
    private final Map<?, ?> result;

    public PermissionResultHandler(MemoryCleanController controller, Map<?, ?> result) {
        this.controller = controller;
        this.result = result;
    }

    @Override
    public void run() {
        // The map is handed over as it was given.
        controller.onPermissionsResult(result);
    }
}
