/*
 * Exposes one process-wide scheduler that posts work to the main thread's Looper. The nested
 * holder class creates the Handler when the static initializer first reads it. Any failure during
 * that step, including a null result, is rethrown through Exceptions.propagate.
 */
package app.scheduler;

import app.rx.Scheduler;

import app.util.Exceptions;

import android.os.Handler;
import android.os.Looper;

public final class AndroidSchedulers {
    private static final app.rx.Scheduler SCHEDULER;

    static {
        Scheduler scheduler;
        try {
            scheduler = MainSchedulerHolder.MAIN_SCHEDULER;
            if(scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        SCHEDULER = scheduler;
    }

    public static Scheduler getMainScheduler() {
        if(SCHEDULER == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            return SCHEDULER;
        }
    }

    private static final class MainSchedulerHolder {
        static final app.rx.Scheduler MAIN_SCHEDULER = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
