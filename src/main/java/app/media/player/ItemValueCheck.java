package app.media.player;

import com.google.protobuf.Internal;

/**
 * Tells which numbers are values of {@link StatsItem}.
 */
public final class ItemValueCheck implements Internal.EnumVerifier {
    public static final ItemValueCheck INSTANCE = new ItemValueCheck();

    @Override
    public boolean isInRange(int number) {
        // Only numbers StatsItem knows pass; with one value, that is just 0.
        return StatsItem.forNumber(number) != null;
    }
}
