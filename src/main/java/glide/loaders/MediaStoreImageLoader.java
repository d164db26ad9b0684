package glide.loaders;

import android.content.Context;
import android.net.Uri;

import helpers.MediaStoreUris;

import java.io.InputStream;

import options.LoadOptions;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import signature.ObjectSignature;
import fetch.ThumbFetcher;

/**
 * Serves MediaStore image thumbnails for uris that have no "video" path segment.
 */
public final class MediaStoreImageLoader implements ModelLoader {
    public final Context appContext;

    public MediaStoreImageLoader(Context context) {
        // Keeps the application context so the loader never holds on to an activity.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoad(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Only thumbnail-sized requests are served. Both sizes must be known (not
        // Integer.MIN_VALUE) and at most 512x384. Otherwise this loader supplies nothing.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        return new ModelLoader.LoadData(new ObjectSignature(uri), ThumbFetcher.build(this.appContext, uri, new ThumbFetcher.ImageThumbQuery(this.appContext.getContentResolver())));
    }

    @Override
    public boolean canHandle(Object model) {
        Uri uri = (Uri) model;
        // This is the exact complement of MediaStoreVideoLoader among MediaStore uris.
        return MediaStoreUris.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
    }

    public static final class MediaStoreImageLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public MediaStoreImageLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new MediaStoreImageLoader(this.context);
        }
    }
}
