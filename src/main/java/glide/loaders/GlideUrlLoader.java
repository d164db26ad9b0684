/*
 * A Glide model loader that turns GlideUrl models into load data backed by HttpUrlFetcher. Its
 * factory gives every loader it builds the same url cache.
 */
package glide.loaders;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/**
 * Reuses one shared GlideUrl instance per equal url through modelCache, then builds an
 * HttpUrlFetcher with the requested timeout.
 */
public final class GlideUrlLoader implements ModelLoader {
    /**
     * The per-request connection timeout read in buildLoadData; requests that do not set it get
     * 2500 milliseconds.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        GlideUrl url = (GlideUrl) model;
        ModelCache<GlideUrl, GlideUrl> cache = this.modelCache;
        // Width and height are always 0 in cache calls, so one entry per url serves every
        // requested size.
        if (cache != null) {
            // Look up an equal cached url; the cache hands its lookup key back to its pool itself.
            GlideUrl cachedUrl = cache.get(url, 0, 0);
            if (cachedUrl == null) {
                // On a miss, the incoming url becomes the shared instance for later equal urls.
                this.modelCache.put(url, 0, 0, url);
            } else {
                url = cachedUrl;
            }
        }
        int timeout = options.get(TIMEOUT).intValue();
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(Object model) {
        // Returns true for any model, so the cast to GlideUrl in buildLoadData needs only GlideUrl
        // models to arrive.
        return true;
    }

    public static final class GlideUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory, so all loaders built by that factory share cached urls;
         * teardown leaves the cache untouched.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>();

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new GlideUrlLoader(this.modelCache);
        }

        @Override
        public void teardown() {
        }
    }
}
