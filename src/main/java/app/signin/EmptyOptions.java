/*
 * Options object with no fields, with one shared instance in DEFAULT.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class EmptyOptions implements Api.ApiOptions {
    public static final EmptyOptions DEFAULT = new EmptyOptions();

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        // Each Objects.equal(null, null) is true, so any two EmptyOptions compare equal.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    public final int hashCode() {
        // The array contents are fixed, so every instance has the same hash, which is consistent
        // with equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, false, null, false, false, null, null, null, null});
    }
}
