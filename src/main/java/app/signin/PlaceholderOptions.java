/*
 * Options type that ClientFactory casts its options argument to when building a client.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class PlaceholderOptions implements Api.ApiOptions {
    public final boolean equals(Object obj) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
