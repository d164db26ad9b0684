/*
 * Wraps a BasePeriodKey and adds constructors that set every ad or window field not passed in to
 * -1, plus a copy that changes only the period uid.
 */
package app.media.player;

/**
 * Identifies unique media period instances.
 */
public final class MediaPeriodKey extends BasePeriodKey {
    public MediaPeriodKey(BasePeriodKey source) {
        super(source);
    }

    public MediaPeriodKey withPeriodUid(Object newPeriodUid) {
        // If the uid already equals the new one, the current key is the source and only a new
        // wrapper is made; otherwise a new base key carries every other field over unchanged.
        return new MediaPeriodKey(this.periodUid.equals(newPeriodUid)
                ? this
                : new BasePeriodKey(newPeriodUid, this.adGroupIndex, this.adIndexInAdGroup,
                        this.windowSequenceNumber, this.nextAdGroupIndex));
    }

    public MediaPeriodKey(Object periodUid) {
        super(periodUid, -1, -1, -1L, -1);
    }

    public MediaPeriodKey(Object periodUid, long windowSequenceNumber) {
        super(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    public MediaPeriodKey(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
        super(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
    }

    /**
     * Only nextAdGroupIndex is -1 here; the ad indexes come from the caller.
     */
    public MediaPeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        super(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, -1);
    }
}
