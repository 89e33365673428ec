/*
 * Builds the zzbe client for the proxy API, passing BundleOptions and the callbacks through
 * unchanged.
 */
package auth.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth.zzbe;

final class ProxyClientBuilder extends Api.AbstractClientBuilder<zzbe, BundleOptions> {

    @Override
    public final zzbe buildClient(Context context, Looper looper, ClientSettings clientSettings, BundleOptions bundleOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new zzbe(context, looper, clientSettings, bundleOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
