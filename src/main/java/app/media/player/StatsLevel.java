package app.media.player;

import com.google.protobuf.Internal;

/**
 * Level of a {@link PlayerStatsMessage}. Only the zero value is known: the message's schema is
 * blank.
 */
public enum StatsLevel implements Internal.EnumLite {
    UNSPECIFIED(0);

    public final int number;

    StatsLevel(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /**
     * Returns null for unknown numbers; callers must handle it.
     */
    public static StatsLevel forNumber(int number) {
        for (StatsLevel value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
