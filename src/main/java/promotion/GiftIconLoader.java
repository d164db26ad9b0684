package promotion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import image.ImageLoader;
import promotion.remote.PromotionBackend;

/**
 * Loads a gift's icon from the icon cache, or else fetches it from the promotion server in the
 * background, caches it and hands it to the callback on the main thread.
 */
public class GiftIconLoader {

    /** Returns the cached icon, or null when it is not cached yet and the callback gets it later. */
    public Bitmap loadIcon(File cacheDir, GiftItem gift, ImageLoader.BitmapCallback callback) {
        // The cache file is named after the package, so each gift has one icon file.
        File file = new File(cacheDir, gift.packageName + ".png");
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        Handler main = new Handler(Looper.getMainLooper());
        // The fetch and the write run off the main thread. The callback always runs on the main
        // thread, with null when the backend has no icon.
        new Thread(() -> {
            Bitmap icon = PromotionBackend.icons.get(gift.packageName);
            // Writes only when there is an icon and the folder exists or can be made. A failed
            // write deletes the partial file so it is not later read as cached.
            if (icon != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    file.delete();
                }
            }
            main.post(() -> callback.onBitmapLoaded(icon));
        }).start();
        return null;
    }
}
