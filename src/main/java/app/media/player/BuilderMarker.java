package app.media.player;

/**
 * Parameter type that tells one builder constructor from another; no instance is ever made.
 */
public final class BuilderMarker {
    /**
     * Private, so the only value ever passed for this type is null.
     */
    private BuilderMarker() {
    }
}
