/*
 * Identifies a period by five values, and keys compare equal only when all five match. hashCode
 * hashes the same five fields, so equal keys always hash alike and keys work in hash maps. The
 * copy constructor passes each field through the main constructor.
 */
package app.media.player;

import java.util.Objects;

/**
 * Identifies a media period: its uid and, for an ad, its ad group and index.
 */
public class BasePeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    public final int nextAdGroupIndex;

    public BasePeriodKey(Object periodUid, int adGroupIndex, int adIndexInAdGroup,
                         long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    public BasePeriodKey(BasePeriodKey other) {
        this(other.periodUid, other.adGroupIndex, other.adIndexInAdGroup,
                other.windowSequenceNumber, other.nextAdGroupIndex);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof lets a subclass instance with the same five values equal a plain key, unless
        // the subclass overrides equals.
        if (!(obj instanceof BasePeriodKey)) {
            return false;
        }
        BasePeriodKey other = (BasePeriodKey) obj;
        // equals is called on this key's periodUid, so a key built with a null periodUid throws
        // NullPointerException here.
        return periodUid.equals(other.periodUid) && adGroupIndex == other.adGroupIndex
                && adIndexInAdGroup == other.adIndexInAdGroup
                && windowSequenceNumber == other.windowSequenceNumber
                && nextAdGroupIndex == other.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the primitive fields before hashing them.
        return Objects.hash(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber,
                nextAdGroupIndex);
    }
}
