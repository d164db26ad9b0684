package app.media.player;

import com.google.protobuf.Internal;

import util.Support;

/**
 * Tells which numbers are values of the enum fields of a {@link PlayerStatsMessage} stored as numbers.
 */
public final class EnumValueCheck implements Internal.EnumVerifier {
    public static final EnumValueCheck INSTANCE = new EnumValueCheck();

    @Override
    public boolean isInRange(int number) {
        // A number passes only when Support.toEnumValue maps it to something other than 0.
        return Support.toEnumValue(number) != 0;
    }
}
