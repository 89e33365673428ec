/*
 * Bridges the FIDO service's status callback to a Task. zzb hands the returned Status and
 * PendingIntent to TaskUtil.setResultOrApiException. That call completes the stored source with
 * the PendingIntent on success, or with an ApiException on failure.
 */
package fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskResultCallback extends zzq {
    final TaskCompletionSource source;

    TaskResultCallback(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public final void zzb(Status status, PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, pendingIntent, source);
    }

}
