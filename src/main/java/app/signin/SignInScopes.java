/*
 * Defines the Api named SignIn.API, built from a shared ClientFactory and a new ClientKey, and
 * constructs profile and email Scope objects on class load.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignInScopes {
    public static final ClientFactory FACTORY = new ClientFactory();
    public static final Api API = new Api("SignIn.API", FACTORY, new Api.ClientKey());

    static {
        new Scope("profile");
        new Scope("email");
    }
}
