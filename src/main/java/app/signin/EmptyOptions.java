package app.signin;

import api.Api;

import common.ObjectUtils;

import java.util.Arrays;

/**
 * An option set with no fields; every instance is equal to every other, and all share one hash
 * from a fixed array.
 */
public final class EmptyOptions implements Api.Options {
    public static final EmptyOptions DEFAULT = new EmptyOptions();

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EmptyOptions)) {
            return false;
        }
        // Each comparison is null against null, so any other EmptyOptions is equal.
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.FALSE, false, null, false, false, null, null, null, null});
    }
}
