/*
 * Holds the single proxy Api descriptor. It is created at class initialisation from
 * ProxyClientBuilder and a ClientKey for its zzbe client, with BundleOptions as its options.
 */
package auth.signin;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.ShowFirstParty;
import com.google.android.gms.internal.auth.zzbe;
import com.google.android.gms.internal.auth.zzbt;

@KeepForSdk
@ShowFirstParty
public final class ProxyApis {

    @KeepForSdk
    @ShowFirstParty
    @NonNull
    public static final Api<BundleOptions> proxyApi;

    static {
        Api.ClientKey<zzbe> clientKey = new Api.ClientKey<>();
        ProxyClientBuilder clientBuilder = new ProxyClientBuilder();
        // AuthApis reads this field during its own initialisation, which forces this block to run
        // first.
        proxyApi = new Api<>("Auth.PROXY_API", clientBuilder, clientKey);
        new zzbt();
    }
}
