/*
 * A Glide loader that serves small thumbnails for MediaStore image URIs through ThumbFetcher. It
 * holds the application context rather than the context it was given.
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
import com.bumptech.glide.signature.ObjectKey;

public final class MediaStoreImageLoader implements ModelLoader {
    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        // Integer.MIN_VALUE marks an unspecified size. That, or a target over 512 wide or 384
        // tall, returns null, so this loader does not serve the request. For example, 256x256 gets
        // a thumbnail and 600x300 does not.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        return new ModelLoader.LoadData(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.appContext, uri));
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Takes media store URIs whose path has no "video" segment, the exact complement of what
        // the video loader takes.
        return MediaStoreUtil.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static final class MediaStoreImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        /**
         * The factory passes its context on; each loader converts it to the application context.
         */
        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }

        @Override
        public void teardown() {
        }
    }
}
