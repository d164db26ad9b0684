/*
 * One listener type that serves three unrelated callbacks. The owner it holds must match the
 * callback it is used for: a MemoryCleanController for activity results, a MemoryCleanActivity2
 * for confirm, or an AppCompatImageView for bitmap loads. Using it with the wrong owner causes a
 * ClassCastException when the callback fires.
 */
package app.clean.ui;

import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatImageView;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity2;

import controller.MemoryCleanController;
import controller.PermissionResultHandler;

import image.ImageLoader;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MultiCallbackListener implements OnConfirmListener, ActivityResultCallback, ImageLoader.BitmapCallback {
    public final Object owner;

    public MultiCallbackListener(Object obj) {
        this.owner = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        MemoryCleanController memoryCleanController = (MemoryCleanController) this.owner;
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(memoryCleanController, "this$0");
        // The permission result map is not handled here. It is wrapped in a
        // PermissionResultHandler and posted to the controller to run there.
        memoryCleanController.post(new PermissionResultHandler(memoryCleanController, map));
    }

    @Override // com.lxj.xpopup.interfaces.OnConfirmListener
    public final void onConfirm() {
        // On confirm, the activity's own back handling runs through its static
        // callSuperBackPressed helper.
        MemoryCleanActivity2.callSuperBackPressed((MemoryCleanActivity2) this.owner);
    }

    @Override // image.ImageLoader.BitmapCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        AppCompatImageView appCompatImageView = (AppCompatImageView) this.owner;
        // A null bitmap leaves whatever image the view already shows.
        if (bitmap != null) {
            appCompatImageView.setImageBitmap(bitmap);
        }
    }
}
