package app.media.player;

/**
 * Reads one media container format.
 */
public interface Extractor {
}
