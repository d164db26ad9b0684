package image;

import android.graphics.Bitmap;

/**
 * Image loading callbacks.
 */
public final class ImageLoader {
    /**
     * Only a holder for the callback interface; never instantiated.
     */
    private ImageLoader() {
    }

    /** Called with the loaded bitmap, or null when the load failed. */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
