package app.media.player;

/**
 * A media container reader; its format is not named here.
 */
public final class gg implements Extractor {
}
