/*
 * Schedules events off the caller's thread. schedule runs on the executor, looks up the backend
 * named by the context, encodes the event with it, and persists the encoded event inside a
 * syncStore transaction through DeferredCallback, which calls back into persistAndSchedule. The
 * callback receives null once the transaction call returns, or the exception or an
 * IllegalArgumentException for an unregistered backend.
 */
package transport.scheduling;

import dispatch.Callback2;

import synchronization.SyncEventStore;

import backends.BackendRegistry;
import backends.TransportBackend;

import persistence.EventPersistence;

import transport.runtime.EventContext;
import transport.runtime.TransportContext;
import transport.runtime.TransportRuntime;

import ui.ItemActionListener;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportScheduler implements EventScheduler {
    /**
     * Records go under TransportRuntime's logger name rather than this class's own.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    private final Executor executor;
    private final BackendRegistry backends;
    private final ItemActionListener uploader;
    private final EventPersistence eventStore;
    private final SyncEventStore syncStore;

    public TransportScheduler(Executor executor, BackendRegistry backends, ItemActionListener uploader, EventPersistence eventStore, SyncEventStore syncStore) {
        this.executor = executor;
        this.backends = backends;
        this.uploader = uploader;
        this.eventStore = eventStore;
        this.syncStore = syncStore;
    }

    /**
     * Stores the event before notifying the uploader, so it is already in eventStore when
     * onItemSelected runs; the 1 is passed through as given.
     */
    public static void persistAndSchedule(TransportScheduler scheduler, TransportContext context, EventContext event) {
        scheduler.eventStore.persist(context, event);
        scheduler.uploader.onItemSelected(context, 1);
    }

    @Override
    public final void schedule(final TransportContext context, final EventContext event, final Callback2 callback) {
        this.executor.execute(() -> {
            Logger logger2 = logger;
            try {
                // Lookup happens inside the task, so a backend registered after schedule returns
                // can still be found.
                TransportBackend backend = this.backends.get(context.getBackendName());
                if (backend == null) {
                    String str = "Transport backend '" + context.getBackendName() + "' is not registered";
                    logger2.warning(str);
                    // An unregistered backend is reported through the callback, not thrown, and
                    // nothing is persisted.
                    callback.onResult(new IllegalArgumentException(str));
                } else {
                    final EventContext encoded = backend.encode(event);
                    this.syncStore.runInTransaction(new DeferredCallback(this, context, encoded));
                    callback.onResult(null);
                }
            } catch (Exception exception) {
                logger2.warning("Error scheduling event " + exception.getMessage());
                callback.onResult(exception);
            }
        });
    }
}
