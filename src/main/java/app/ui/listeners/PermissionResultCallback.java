/*
 * Activity-result callback that posts a PendingAction for the owning MemoryCleanController
 * whenever any result arrives. The owner is stored as a Fragment but must be a
 * MemoryCleanController, or the cast fails.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.fenvaro.cleaner.FTP.MessageHandler;

import controller.MemoryCleanController;
import controller.PendingAction;

public final class PermissionResultCallback implements MessageHandler.Callback, ActivityResultCallback {
    public final Fragment owner;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MemoryCleanController memoryCleanController = (MemoryCleanController) this.owner;
        int i = MemoryCleanController.DEFAULT_MODE;
        // The result object is ignored; only the arrival of a result matters.
        memoryCleanController.post(new PendingAction(memoryCleanController));
    }

    public PermissionResultCallback(Fragment owner) {
        this.owner = owner;
    }
}
