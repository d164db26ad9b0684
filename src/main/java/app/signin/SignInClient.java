/*
 * Sign-in client type that declares nothing beyond Api.Client.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public interface SignInClient extends Api.Client {
}
