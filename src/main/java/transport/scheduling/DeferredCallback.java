/*
 * Holds three untyped references and reads them differently for each interface. As a PendingTask
 * it persists an event through TransportScheduler.persistAndSchedule, as a media3 Consumer it
 * hands them and the received listener to EventDispatcher.g, and as a Continuation it hands them
 * and the finished task to CrashlyticsTasks.a. TransportScheduler.schedule builds one from itself,
 * the transport context and the encoded event, and runs it through syncStore.runInTransaction.
 */
package transport.scheduling;

import synchronization.SyncEventStore.PendingTask;

import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;

import java.util.concurrent.atomic.AtomicBoolean;

import transport.runtime.EventContext;
import transport.runtime.TransportContext;

// Shared adapter: only the callback matching the constructor arguments' types is ever invoked.
public final class DeferredCallback implements PendingTask, Consumer, Continuation {
  public final Object owner;
  public final Object input;
  public final Object extra;

  public DeferredCallback(Object owner, Object input, Object extra) {
    this.owner = owner;
    this.input = input;
    this.extra = extra;
  }

  @Override
  public Object execute() {
    // Here owner, input and extra must be a TransportScheduler, TransportContext and EventContext,
    // or the casts throw ClassCastException.
    TransportScheduler.persistAndSchedule((TransportScheduler)owner, (TransportContext)input, (EventContext)extra);
    // Persisting yields no value, so the task result is null.
    return null;
  }

  @Override
  public void accept(Object listener) {
    // Here owner, input and extra must be an EventDispatcher, LoadEventInfo and MediaLoadData;
    // listener is the value the Consumer receives.
    MediaSourceEventListener.EventDispatcher.g((MediaSourceEventListener.EventDispatcher)owner, (LoadEventInfo)input, (MediaLoadData)extra, (MediaSourceEventListener)listener);
  }

  @Override
  public Object then(Task task) {
    // The helper's return value becomes the continuation's result.
    return CrashlyticsTasks.a((TaskCompletionSource)owner, (AtomicBoolean)input, (CancellationTokenSource)extra, task);
  }
}
