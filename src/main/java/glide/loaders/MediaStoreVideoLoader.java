/*
 * A Glide loader that serves small thumbnails for MediaStore video URIs through ThumbFetcher,
 * alongside the image loader that takes all other media store URIs. A request qualifies only
 * within the 512 by 384 bound and with the default target frame. Any other request returns null
 * and is left to other loaders.
 */
package glide.loaders;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreVideoLoader implements ModelLoader {
    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        // Keeps the application context, not the one passed in.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Integer.MIN_VALUE means no fixed size. For example, a 200x150 target passes, while
        // 640x360 fails on width.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        Long frameTime = options.get(VideoDecoder.TARGET_FRAME);
        // Serves only when TARGET_FRAME is exactly -1, its default when unset. Any explicit frame
        // time returns null, so the stored thumbnail is never used for a chosen frame.
        if (frameTime == null || frameTime.longValue() != -1L) {
            return null;
        }
        return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(this.appContext, uri));
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Requires a "video" path segment, so every media store URI goes to exactly one of the two
        // loaders.
        return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
    }

    public static final class MediaStoreVideoLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaStoreVideoLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreVideoLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
