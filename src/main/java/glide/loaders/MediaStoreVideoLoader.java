package glide.loaders;

import android.content.Context;
import android.net.Uri;

import helpers.MediaStoreUris;

import java.io.InputStream;

import options.LoadOptions;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;

import decoder.VideoFrameDecoder;

import signature.ObjectSignature;
import fetch.ThumbFetcher;

/**
 * Serves MediaStore video thumbnails, but only when no particular frame is asked for.
 */
public final class MediaStoreVideoLoader implements ModelLoader {
    public final Context appContext;

    public MediaStoreVideoLoader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData buildLoad(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        // Uses the same thumbnail gate as images: both sizes are known and at most 512x384.
        if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
            return null;
        }
        Long frameTime = options.get(VideoFrameDecoder.FRAME_TIME);
        // Serves only when FRAME_TIME is exactly -1. A missing option or any explicit frame time
        // returns null, so the stored thumbnail is never used for a chosen frame.
        if (frameTime == null || frameTime.longValue() != -1L) {
            return null;
        }
        return new ModelLoader.LoadData(new ObjectSignature(uri), ThumbFetcher.build(this.appContext, uri, new ThumbFetcher.VideoThumbQuery(this.appContext.getContentResolver())));
    }

    @Override
    public boolean canHandle(Object model) {
        Uri uri = (Uri) model;
        // Accepts MediaStore uris that contain a "video" segment.
        return MediaStoreUris.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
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
    }
}
