/*
 * Wraps an executor so that each submitted task runs inside a try block that logs and swallows any
 * Exception. A failing task therefore does not throw out of run, and scheduling is left to the
 * delegate.
 */
package transport.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import logging.Logger2;

final class SafeExecutor implements Executor {

    private final Executor delegate;

    SafeExecutor(ExecutorService executor) {
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        Runnable safeRunnable = new SafeRunnable(runnable);
        delegate.execute(safeRunnable);
    }

    static final class SafeRunnable implements Runnable {

        private final Runnable runnable;

        SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public final void run() {
            try {
                this.runnable.run();
            } catch (Exception e) {
                Logger2.error(e, "Executor", "Background execution failure.");
            }
        }
    }
}
