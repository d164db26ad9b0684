package app.media.player;

import com.google.protobuf.Internal;

/**
 * Turns the numbers stored in a {@link PlayerStatsMessage}'s item list into {@link StatsItem}s.
 */
public final class IntConverter implements Internal.ListAdapter.Converter<Integer, StatsItem> {
    /**
     * The marker only picks this constructor and is not kept.
     */
    public IntConverter(BuilderMarker marker) {
    }

    @Override
    public StatsItem convert(Integer from) {
        StatsItem result = StatsItem.forNumber(from);
        // Unknown numbers become UNSPECIFIED instead of null, so reading the list never gives
        // null.
        return result == null ? StatsItem.UNSPECIFIED : result;
    }
}
