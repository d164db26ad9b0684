package app.media.player;

/**
 * A listener of the ads layer that {@link ListenerDispatcher} dispatchers call.
 */
public interface AdsListener {
    void a();

    void h();
}
