/*
 * Provides a new JobSchedulerDispatcher on each get, built from the context, the event store and a
 * fresh JobSchedulerConfig from JobConfigFactory. TransportSchedulerFactory uses it as its
 * uploader provider and casts the result to ItemActionListener. The ViewProvider constructor
 * argument is not stored.
 */
package transport.scheduling;

import providers.DaggerProvider;

import inject.ContextModule;
import inject.SupplierProvider;

import persistence.EventPersistence;

import android.content.Context;

import app.provider.ViewProvider;

import ui.JobSchedulerConfig;
import ui.JobSchedulerDispatcher;

public final class SchedulerModuleFactory implements SupplierProvider {
	private final DaggerProvider<Context> contextProvider;
	private final DaggerProvider<EventPersistence> eventStoreProvider;
	private final JobConfigFactory jobConfigProvider;

	public SchedulerModuleFactory(ContextModule contextModule, DaggerProvider eventStoreProvider, JobConfigFactory jobConfigFactory, ViewProvider viewProvider) {
		this.contextProvider = contextModule;
		this.eventStoreProvider = eventStoreProvider;
		this.jobConfigProvider = jobConfigFactory;
	}

	@Override
	public Object get() {
		// The providers are read at get time, not at construction, so each dispatcher takes their
		// current values.
		Context context = (Context)this.contextProvider.get();
		EventPersistence eventStore = (EventPersistence)this.eventStoreProvider.get();
		JobSchedulerConfig jobConfig = (JobSchedulerConfig)this.jobConfigProvider.get();
		return new JobSchedulerDispatcher(context, eventStore, jobConfig);
	}
}
