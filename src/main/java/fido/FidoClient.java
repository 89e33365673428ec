/*
 * A GoogleApi subclass for the FIDO2 API. A static block builds a single Api descriptor named
 * "Fido.FIDO2_API" from a zzo and a new ClientKey. Each instance is bound to the given
 * HiddenActivity with no options. It uses ApiExceptionMapper to turn failure statuses into
 * exceptions.
 */
package fido;

import androidx.annotation.NonNull;
import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.internal.fido.zzo;
import com.google.android.gms.internal.fido.zzp;

/**
 * Client for interacting with FIDO APIs.
 */
public final class FidoClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    /**
     * All instances share this descriptor and therefore its ClientKey.
     */
    private static final Api<Api.ApiOptions.NoOptions> api;
    static {
        Api.ClientKey<zzp> clientKey = new Api.ClientKey<>();
        api = new Api<>("Fido.FIDO2_API", new zzo(), clientKey);
    }

    @Deprecated
    public FidoClient(@NonNull HiddenActivity activity) {
        super(activity, api, Api.ApiOptions.NO_OPTIONS, new ApiExceptionMapper());
    }
}
