package glide.loaders;

import java.io.InputStream;
import java.net.URL;

import options.LoadOptions;

import model.ModelLoader;
import model.ModelLoaderFactory;
import model.MultiModelLoaderFactory;
import model.UrlModel;

/**
 * Adapts java.net.URL models by wrapping each in a UrlModel and passing width, height and options
 * through unchanged.
 */
public final class UrlStreamLoader implements ModelLoader {

    public final ModelLoader<UrlModel, InputStream> delegate;

    public UrlStreamLoader(ModelLoader<UrlModel, InputStream> delegate) {
        this.delegate = delegate;
    }

    @Override
    public ModelLoader.LoadData buildLoad(Object model, int width, int height, LoadOptions options) {
        URL url = (URL) model;
        return this.delegate.buildLoad(new UrlModel(url), width, height, options);
    }

    @Override
    public boolean canHandle(Object model) {
        return true;
    }

    public static final class UrlStreamLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The delegate is whatever loader the factory resolves for UrlModel to InputStream
            // when this loader is built.
            return new UrlStreamLoader(multiFactory.build(UrlModel.class, InputStream.class));
        }
    }
}
