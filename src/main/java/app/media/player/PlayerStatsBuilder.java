/*
 * Starts from the default PlayerStatsMessage instance; the marker argument is ignored by this
 * constructor.
 */
package app.media.player;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Builder for {@link PlayerStatsMessage}.
 */
public final class PlayerStatsBuilder extends GeneratedMessageLite.Builder<PlayerStatsMessage, PlayerStatsBuilder>
        implements MessageLiteOrBuilder {
    public PlayerStatsBuilder(BuilderMarker marker) {
        super(PlayerStatsMessage.getDefaultInstance());
    }
}
