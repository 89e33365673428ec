/*
 * Supplies TransportRuntime instances for dependency injection. Each get call pulls an event
 * scheduler, a scheduler and a scheduler initializer from their providers and builds a new runtime
 * with them.
 */
package transport.runtime;

import androidx.core.view.a0_2;

import di.SupplierProvider;
import inject.DaggerProvider;
import app.provider.ClockProvider;
import app.provider.SystemClock;
import app.provider.ViewProvider;
import transport.scheduling.EventScheduler;
import transport.scheduling.TransportSchedulerFactory;
import ui.InitializerModule;
import ui.Scheduler;
import ui.SchedulerInitializer;
import ui.SchedulingModule;

public final class TransportRuntimeFactory implements SupplierProvider {

    private final DaggerProvider<EventScheduler> uploaderProvider;
    private final DaggerProvider<Scheduler> schedulerProvider;
    private final DaggerProvider<SchedulerInitializer> initializerProvider;

    public TransportRuntimeFactory(ClockProvider clockProvider, ViewProvider context, TransportSchedulerFactory uploader, SchedulingModule scheduler, InitializerModule initializer) {
        uploaderProvider = uploader;
        schedulerProvider = scheduler;
        initializerProvider = initializer;
    }

    @Override
    public final Object get() {
        // SystemClock is passed as the wall clock and a0_2 as the monotonic clock, following the
        // order of TransportRuntime's constructor parameters.
        SystemClock clockProvider = new SystemClock();
        a0_2 chiefProvider = new a0_2();
        EventScheduler eventScheduler = uploaderProvider.get();
        Scheduler scheduler = schedulerProvider.get();
        SchedulerInitializer schedulerInitializer = initializerProvider.get();
        // Constructing the runtime runs the initializer, so every get call triggers that
        // initialization again.
        return new TransportRuntime(clockProvider, chiefProvider, eventScheduler, scheduler, schedulerInitializer);
    }
}
