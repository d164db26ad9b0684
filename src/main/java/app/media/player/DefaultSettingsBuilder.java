package app.media.player;

import util.Token;

/**
 * A builder for {@link DefaultSettings}.
 */
public final class DefaultSettingsBuilder extends
        LiteBuilder
        implements MessageAccessor {
    public DefaultSettingsBuilder() {
        super(DefaultSettings.getDefaultInstance());
    }

    public DefaultSettingsBuilder(BuilderMarker marker, Token token) {
        super(ExtraSettings.getDefaultInstance());
    }
}
