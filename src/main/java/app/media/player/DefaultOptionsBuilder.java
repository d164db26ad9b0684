package app.media.player;

/**
 * Builder for {@link DefaultOptions}.
 */
public final class DefaultOptionsBuilder extends LiteBuilder
        implements MessageAccessor {
    public DefaultOptionsBuilder() {
        super(DefaultOptions.getDefaultInstance());
    }

    public DefaultOptionsBuilder(BuilderMarker marker) {
        super(DefaultOptions.getDefaultInstance());
    }
}
