package app.signin;

import api.Api;

/**
 * Options whose equality and hashing always throw.
 */
public final class PlaceholderOptions implements Api.Options {
    public final boolean equals(Object obj) {
        // Any use as a map key or in equality checks throws NullPointerException.
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
