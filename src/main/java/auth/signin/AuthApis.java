/*
 * Builds the Play services Api descriptors for auth once, when the class is first initialised.
 * Each Api pairs a name, a client builder and a ClientKey whose type matches the client that
 * builder creates. Only the Google sign-in descriptor is kept, in signInApi.
 */
package auth.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.auth_api.zbd;
import com.google.android.gms.internal.auth_api.zbe;

public final class AuthApis {

    @NonNull
    public static final Api<GoogleSignInOptions> signInApi;

    static {
        // credentialsKey matches the zbe client of CredentialsClientBuilder, and signInKey matches
        // the client of SignInClientBuilder.
        Api.ClientKey<zbe> credentialsKey = new Api.ClientKey<>();
        Api.ClientKey<com.google.android.gms.auth.api.signin.internal.g_2> signInKey = new Api.ClientKey<>();
        CredentialsClientBuilder credentialsBuilder = new CredentialsClientBuilder();
        SignInClientBuilder signInBuilder = new SignInClientBuilder();
        // Reading the proxy API makes sure it is initialized first.
        Api<BundleOptions> proxyApi = ProxyApis.proxyApi;
        // The credentials API is built but not kept.
        new Api<>("Auth.CREDENTIALS_API", credentialsBuilder, credentialsKey);
        signInApi = new Api<>("Auth.GOOGLE_SIGN_IN_API", signInBuilder, signInKey);
        new zbd();
    }
}
