/*
 * Client builder handed to the SignIn.API in SignInScopes, which Google Play services calls to
 * create that API's client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class ClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientConfig, Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener failureListener) {
        // The options argument is cast first, so any options object other than a
        // PlaceholderOptions fails with ClassCastException.
        PlaceholderOptions options = (PlaceholderOptions) obj;
        throw null;
    }
}
