/*
 * Builds the Google sign-in client for the sign-in API from GoogleSignInOptions, and reports which
 * scopes those options imply.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import java.util.Collections;
import java.util.List;

final class SignInClientBuilder extends Api.AbstractClientBuilder<com.google.android.gms.auth.api.signin.internal.g_2,
        GoogleSignInOptions> {

    @Override
    public final com.google.android.gms.auth.api.signin.internal.g_2 buildClient(Context context, Looper looper, ClientSettings clientSettings, @Nullable GoogleSignInOptions googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new com.google.android.gms.auth.api.signin.internal.g_2(context, looper, clientSettings, googleSignInOptions, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final List getImpliedScopes(@Nullable GoogleSignInOptions googleSignInOptions) {
        // Null options imply no scopes and give an empty list; otherwise the scopes come from
        // getScopes on the options.
        return googleSignInOptions == null ? Collections.emptyList() : googleSignInOptions.getScopes();
    }
}
