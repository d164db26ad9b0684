package app.signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;

import common.ClientConfig;

/**
 * Builder for the sign-in client; no client is ever made.
 */
public final class ClientFactory extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientConfig clientConfig, Object obj, ApiClient.ConnectionCallbacks connectionCallbacks, ApiClient.FailureListener failureListener) {
        PlaceholderOptions options = (PlaceholderOptions) obj;
        // Always throws NullPointerException, after the cast, which itself throws for any other
        // option type.
        throw null;
    }
}
