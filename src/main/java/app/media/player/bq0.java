package app.media.player;

/**
 * A listener of the ads layer that {@link jq0} dispatchers call.
 */
public interface bq0 {
    void a();

    void h();
}
