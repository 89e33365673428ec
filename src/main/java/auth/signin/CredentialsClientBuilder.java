/*
 * Builds the zbe client for the credentials API. It passes the SignInOptions and both connection
 * callbacks through unchanged, and AuthApis pairs it with a ClientKey of the same client type.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbe;

final class CredentialsClientBuilder extends Api.AbstractClientBuilder<zbe, SignInOptions> {

    @Override
    public final zbe buildClient(Context context, Looper looper, ClientSettings clientSettings, SignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zbe(context, looper, clientSettings, signInOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
