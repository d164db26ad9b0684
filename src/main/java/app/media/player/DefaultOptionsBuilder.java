/*
 * Protobuf-lite builder for DefaultOptions messages; each constructor starts the builder from the
 * DefaultOptions default instance.
 */
package app.media.player;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for {@link DefaultOptions}.
 */
public final class DefaultOptionsBuilder extends GeneratedMessageLite.Builder<DefaultOptions, DefaultOptionsBuilder>
        implements MessageLiteOrBuilder {
    public DefaultOptionsBuilder() {
        super(DefaultOptions.getDefaultInstance());
    }

    /**
     * The marker argument is not used, so this builds the same starting state as the no-argument
     * constructor.
     */
    public DefaultOptionsBuilder(BuilderMarker marker) {
        super(DefaultOptions.getDefaultInstance());
    }
}
