/*
 * Builds a new TransportScheduler on each get, pulling the executor, backend registry, event store
 * and sync store from their providers and the uploader from SchedulerModuleFactory. Each call
 * therefore also creates a new dispatcher and job config.
 */
package transport.scheduling;

import inject.SupplierProvider;

import providers.DaggerProvider;

import persistence.EventPersistence;

import synchronization.SyncEventStore;

import backends.BackendRegistry;

import ui.ItemActionListener;

import java.util.concurrent.Executor;

public final class TransportSchedulerFactory implements SupplierProvider {
	private final DaggerProvider<Executor> executorProvider;
	private final DaggerProvider<BackendRegistry> backendRegistryProvider;
	private final SchedulerModuleFactory uploaderProvider;
	private final DaggerProvider<EventPersistence> eventStoreProvider;
	private final DaggerProvider<SyncEventStore> syncStoreProvider;

	public TransportSchedulerFactory(DaggerProvider executorProvider, DaggerProvider backendRegistryProvider, SchedulerModuleFactory uploaderProvider, DaggerProvider eventStoreProvider, DaggerProvider syncStoreProvider) {
		this.executorProvider = executorProvider;
		this.backendRegistryProvider = backendRegistryProvider;
		this.uploaderProvider = uploaderProvider;
		this.eventStoreProvider = eventStoreProvider;
		this.syncStoreProvider = syncStoreProvider;
	}

	@Override
	public Object get() {
		// Each provider result is cast to its expected type; the uploader must be an
		// ItemActionListener, or this throws ClassCastException.
		return new TransportScheduler((Executor)this.executorProvider.get(), (BackendRegistry)this.backendRegistryProvider.get(), (ItemActionListener)this.uploaderProvider.get(), (EventPersistence)this.eventStoreProvider.get(), (SyncEventStore)this.syncStoreProvider.get());
	}
}
