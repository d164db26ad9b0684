package glide.loaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import options.LoadOption;
import options.LoadOptions;

import model.ModelCache;
import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.UrlModel;

/**
 * Reuses one shared UrlModel instance per equal url through modelCache, then builds an
 * HttpUrlFetcher with the requested timeout.
 */
public final class GlideUrlLoader implements ModelLoader {
    public static final LoadOption<Integer> TIMEOUT = LoadOption.create("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<UrlModel, UrlModel> modelCache;

    public GlideUrlLoader(ModelCache<UrlModel, UrlModel> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData buildLoad(Object model, int width, int height, LoadOptions options) {
        UrlModel url = (UrlModel) model;
        ModelCache<UrlModel, UrlModel> cache = this.modelCache;
        if (cache != null) {
            // Look up an equal cached url, then hand the lookup key back to the pool
            ModelCache.Key key = ModelCache.Key.obtain(url);
            Object cached = cache.cache.get(key);
            ArrayDeque pool = ModelCache.Key.KEY_POOL;
            // KEY_POOL is static and shared by every cache, so returning the key must hold the
            // pool's lock.
            synchronized (pool) {
                pool.offer(key);
            }
            UrlModel cachedUrl = (UrlModel) cached;
            if (cachedUrl == null) {
                // A fresh key is taken because the lookup key went back to the pool and may
                // already be reused.
                this.modelCache.cache.put(ModelCache.Key.obtain(url), url);
            } else {
                url = cachedUrl;
            }
        }
        // Falls back to 2500 when the options do not set TIMEOUT.
        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean canHandle(Object model) {
        return true;
    }

    public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<UrlModel, InputStream> {
        /**
         * Every loader built by this factory shares this one cache.
         */
        public final ModelCache<UrlModel, UrlModel> modelCache = new ModelCache<>();

        @Override
        public ModelLoader<UrlModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(this.modelCache);
        }
    }
}
