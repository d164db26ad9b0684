package app.media.player;

import com.google.protobuf.Internal;

/**
 * Item listed in a {@link PlayerStatsMessage}. Only the zero value is known: the message's schema is
 * blank.
 */
public enum StatsItem implements Internal.EnumLite {
    UNSPECIFIED(0);

    public final int number;

    StatsItem(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }

    /**
     * Returns null for unknown numbers; callers must handle it.
     */
    public static StatsItem forNumber(int number) {
        for (StatsItem value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
