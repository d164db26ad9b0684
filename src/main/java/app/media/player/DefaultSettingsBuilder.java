package app.media.player;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import util.Token;

/**
 * A builder for {@link DefaultSettings}; the two-argument constructor makes one for
 * {@link ExtraSettings}, which shares this class.
 */
public final class DefaultSettingsBuilder extends
        GeneratedMessageLite.Builder
        implements MessageLiteOrBuilder {
    public DefaultSettingsBuilder() {
        super(DefaultSettings.getDefaultInstance());
    }

    public DefaultSettingsBuilder(BuilderMarker marker, Token token) {
        super(ExtraSettings.getDefaultInstance());
    }
}
