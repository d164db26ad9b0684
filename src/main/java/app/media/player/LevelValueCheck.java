package app.media.player;

import com.google.protobuf.Internal;

/**
 * Tells which numbers are values of {@link StatsLevel}.
 */
public final class LevelValueCheck implements Internal.EnumVerifier {
    public static final LevelValueCheck INSTANCE = new LevelValueCheck();

    @Override
    public boolean isInRange(int number) {
        // Only numbers StatsLevel knows pass; with one value, that is just 0.
        return StatsLevel.forNumber(number) != null;
    }
}
