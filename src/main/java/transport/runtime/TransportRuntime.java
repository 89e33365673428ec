/*
 * Process-wide entry point for sending events. initialize builds the component once per process,
 * and getInstance returns the runtime from it. newFactory hands out transport factories bound to
 * this runtime. sendTo turns each SendRequest into a timestamped EventContext and passes it to the
 * event scheduler. initialize must run before getInstance, which otherwise throws
 * IllegalStateException.
 */
package transport.runtime;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.util.Collections;
import java.util.Set;

import transport.Callback2;
import transport.Encoding;
import transport.Transformer;
import transport.TransportFactory;
import app.provider.Clock;
import transport.scheduling.EventScheduler;
import ui.Scheduler;
import ui.SchedulerInitializer;

public final class TransportRuntime {

    /**
     * Volatile so the double-checked locking in initialize publishes a fully built component to
     * other threads.
     */
    private static volatile TransportRuntimeComponent instance = null;
    private final Clock wallClock;
    private final Clock monotonicClock;
    private final EventScheduler uploader;
    private final Scheduler scheduler;

    TransportRuntime(Clock wallClock, Clock monotonicClock, EventScheduler uploader, Scheduler scheduler, SchedulerInitializer schedulerInitializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.uploader = uploader;
        this.scheduler = scheduler;
        // The scheduler initializer runs as part of construction, before the runtime is returned.
        schedulerInitializer.initialize();
    }

    public static TransportRuntime getInstance() {
        TransportRuntimeComponent runtime = instance;
        if (runtime != null) {
            return runtime.getTransportRuntime();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context applicationContext) {
        // The outer check skips locking once initialized, and the inner one keeps two racing
        // callers from both building a component. Later calls, even with another context, have no
        // effect.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    TransportRuntimeComponentBuilder builder = new TransportRuntimeComponentBuilder();
                    builder.setApplicationContext(applicationContext);
                    instance = builder.build();
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final Scheduler getScheduler() {
        return scheduler;
    }

    public final TransportFactory newFactory(Destination backend) {
        // A null backend falls back to the proto encoding alone and no extras; otherwise the
        // backend's encodings are wrapped read-only.
        Set encodings = backend != null ? Collections.unmodifiableSet(backend.getEncodings()) : Collections.singleton(Encoding.of("proto"));
        TransportContext.Builder builder = TransportContext.builder();
        // The backend name is always cct, whatever backend is passed.
        builder.setBackendName("cct");
        if (backend != null) {
            builder.setExtras(backend.getExtras());
        }
        return new TransportFactoryImpl(encodings, builder.build(), this);
    }

    public final void sendTo(SendRequest request, Callback2 callback) {
        // The event's priority overrides whatever priority the request's context holds.
        TransportContext transportContext = request.getTransportContext().withPriority(request.getEvent().getPriority());

        EventContext.Builder eventContextBuilder = EventContext.builder();
        // Both the wall-clock and monotonic times are taken when sendTo runs, not when the event
        // was created.
        eventContextBuilder.setEventMillis(wallClock.currentTime());
        eventContextBuilder.setUptimeMillis(monotonicClock.currentTime());
        eventContextBuilder.setTransportName(request.getTransportName());
        // The transformer runs here on the caller's thread, so its cost and any exception it
        // throws fall on the sender.
        eventContextBuilder.setEncodedPayload(new EncodedPayload(request.getEncoding(), (byte[]) ((Transformer) request.getTransformer()).apply(request.getEvent().getPayload())));
        eventContextBuilder.setCode(request.getEvent().getCode());

        // The product id is copied only when both the product data and its id are non-null.
        if (request.getEvent().getProductData() != null) {
            if (request.getEvent().getProductData().getProductId() != null) {
                eventContextBuilder.setProductId(request.getEvent().getProductData().getProductId());
            }
        }
        EventContext eventContext = eventContextBuilder.build();
        uploader.schedule(transportContext, eventContext, callback);
    }
}
