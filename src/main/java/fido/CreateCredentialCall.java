/*
 * Remote call that asks the FIDO2 service to create a public-key credential. When Google Play
 * services runs it with the connected client and a TaskCompletionSource, it wraps that source in a
 * TaskResultCallback. It then passes the callback and the stored creation options to the service.
 * The fidoClient argument is not kept.
 */
package fido;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CreateCredentialCall implements RemoteCall {
    public final PublicKeyCredentialCreationOptions options;

    public CreateCredentialCall(FidoClient fidoClient, PublicKeyCredentialCreationOptions options) {
        this.options = options;
    }

    @Override
    public void accept(Object clientObject, Object completionSource) {
        zzp client = (zzp) clientObject;
        TaskCompletionSource source = (TaskCompletionSource) completionSource;
        // The service later reports through this callback, which completes the task with a result
        // or an ApiException.
        TaskResultCallback callback = new TaskResultCallback(source);
        ((zzs) (client.getService())).zzc(callback, this.options);
    }
}
