package image;

import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Puts a loaded bitmap into its image view; a failed load (null) keeps the image already set.
 */
public final class IconLoadCallback implements ImageLoader.BitmapCallback {
    public final AppCompatImageView imageView;

    public IconLoadCallback(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
