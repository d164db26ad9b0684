package app.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Holds the shared sign-in API and client factory.
 */
public final class SignInScopes {
    public static final SignInApi API = new SignInApi();
    public static final ClientFactory FACTORY = new ClientFactory();

    static {
        // The profile and email scopes are created and then dropped.
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
