/*
 * Immutable value made of a name, a minimum and a maximum bound, a percent and a count. It
 * compares, hashes and prints by these five fields.
 */
package app.ads3;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class BoundedStat {
    public final int count;
    public final double maxBound;
    public final double minBound;
    public final String name;
    public final double percent;

    public BoundedStat(String str, double d, double d2, double d3, int i) {
        this.name = str;
        this.minBound = d;
        this.maxBound = d2;
        this.percent = d3;
        this.count = i;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof BoundedStat)) {
            return false;
        }
        BoundedStat boundedStat = (BoundedStat) obj;
        // The bounds are compared with ==, so 0.0 equals -0.0 and a NaN bound never matches. The
        // percent is compared with Double.compare, under which NaN equals NaN and 0.0 differs from
        // -0.0.
        if (!Objects.equal(this.name, boundedStat.name) || this.maxBound != boundedStat.maxBound || this.minBound != boundedStat.minBound || this.count != boundedStat.count || Double.compare(this.percent, boundedStat.percent) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes the same five fields that equals compares. The array order differs from the
        // constructor order but is fixed.
        return Arrays.hashCode(new Object[]{this.name, Double.valueOf(this.maxBound), Double.valueOf(this.minBound), Double.valueOf(this.percent), Integer.valueOf(this.count)});
    }

    public final String toString() {
        // Lists the fields in constructor order, for example BoundedStat{name=x, minBound=0.0,
        // maxBound=1.0, percent=50.0, count=3}.
        Objects.ToStringHelper builder = Objects.toStringHelper(this);
        builder.add("name", this.name);
        builder.add("minBound", Double.valueOf(this.minBound));
        builder.add("maxBound", Double.valueOf(this.maxBound));
        builder.add("percent", Double.valueOf(this.percent));
        builder.add("count", Integer.valueOf(this.count));
        return builder.toString();
    }
}
