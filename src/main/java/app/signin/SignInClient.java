package app.signin;

import api.Api;

/**
 * Marker type for the sign-in client; it adds nothing to Api.Client.
 */
public interface SignInClient extends Api.Client {
}
