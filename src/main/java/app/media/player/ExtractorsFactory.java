package app.media.player;

/**
 * Makes the {@link Extractor} readers to try on a media stream.
 */
public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
