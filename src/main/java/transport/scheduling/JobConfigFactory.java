/*
 * Builds the job scheduler configuration on each get, one network policy per priority plus a
 * SystemClock. Every policy requires some network connection and differs only in its maximum
 * delay, and the lowest priority also waits for an idle device. SchedulerModuleFactory calls get
 * each time it builds a dispatcher, so each dispatcher receives its own config instance.
 */
package transport.scheduling;

import dispatch.Priority;

import inject.SupplierProvider;

import app.provider.SystemClock;

import ui.JobSchedulerConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

public final class JobConfigFactory implements SupplierProvider {
	@Override
	public Object get() {
		SystemClock clock = new SystemClock();
		JobSchedulerConfig.JobSchedulerConfigBuilder builder = new JobSchedulerConfig.JobSchedulerConfigBuilder();
		JobSchedulerConfig.NetworkJobPolicy.NetworkJobPolicyBuilder defaultBuilder = JobSchedulerConfig.NetworkJobPolicy.builder();
		// 30000 ms: default-priority events wait at most 30 seconds.
		defaultBuilder.setMaxDelay(30000L);
		defaultBuilder.requireAnyNetwork();
		JobSchedulerConfig.NetworkJobPolicy defaultPolicy = defaultBuilder.build();
		builder.setPolicy(Priority.DEFAULT, defaultPolicy);
		JobSchedulerConfig.NetworkJobPolicy.NetworkJobPolicyBuilder highestBuilder = JobSchedulerConfig.NetworkJobPolicy.builder();
		// 1000 ms: highest-priority events wait at most one second.
		highestBuilder.setMaxDelay(1000L);
		highestBuilder.requireAnyNetwork();
		JobSchedulerConfig.NetworkJobPolicy highestPolicy = highestBuilder.build();
		builder.setPolicy(Priority.HIGHEST, highestPolicy);
		JobSchedulerConfig.NetworkJobPolicy.NetworkJobPolicyBuilder veryLowBuilder = JobSchedulerConfig.NetworkJobPolicy.builder();
		// 86400000 ms is 24 hours, the longest delay allowed.
		veryLowBuilder.setMaxDelay(86400000L);
		veryLowBuilder.requireAnyNetwork();
		JobSchedulerConfig.DeviceCondition[] conditions = new JobSchedulerConfig.DeviceCondition[]{JobSchedulerConfig.DeviceCondition.DEVICE_IDLE};
		HashSet<JobSchedulerConfig.DeviceCondition> set = new HashSet<>(Arrays.asList(conditions));
		// The single-entry set is wrapped unmodifiable before it is handed to the builder.
		veryLowBuilder.setDeviceConditions(Collections.unmodifiableSet(set));
		JobSchedulerConfig.NetworkJobPolicy veryLowPolicy = veryLowBuilder.build();
		builder.setPolicy(Priority.VERY_LOW, veryLowPolicy);
		builder.setClock(clock);
		return builder.build();
	}
}
