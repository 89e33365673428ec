/*
 * Scheduler backed by an Android Handler. Each task is wrapped in a HandlerRunnable, posted as a
 * delayed Message and run on the Handler's thread. Direct schedule calls return the wrapper so
 * that a single task can be cancelled. Workers also tag their messages so that dispose can drop
 * all of them at once. Exceptions thrown by a task go to SchedulerPlugins.onError instead of
 * escaping into the Looper.
 */
package app.scheduler;

import app.rx.Scheduler;
import app.rx.disposables.Disposable;
import app.rx.internal.EmptyDisposable;

import mellara.SchedulerPlugins;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

final class HandlerScheduler extends app.rx.Scheduler {
    private final Handler handler;

    HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public app.rx.Scheduler.Worker createWorker() {
        return new HandlerWorker(this.handler);
    }

    @Override
    @SuppressLint({"NewApi"})
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if(unit == null) {
            throw new NullPointerException("unit == null");
        } else {
            HandlerRunnable scheduled = new HandlerRunnable(this.handler, run);
            Message message = Message.obtain(this.handler, scheduled);
            // TimeUnit.toMillis truncates, so a delay shorter than one millisecond becomes 0 and
            // the task runs on the next loop pass.
            this.handler.sendMessageDelayed(message, unit.toMillis(delay));
            return scheduled;
        }
    }

    private static final class HandlerWorker extends app.rx.Scheduler.Worker {
        private final Handler handler;
        /**
         * Volatile, so a dispose call made on another thread is seen by schedule without locking.
         */
        private volatile boolean disposed;

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        @SuppressLint({"NewApi"})
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            Disposable empty = EmptyDisposable.INSTANCE;
            if(unit == null) {
                throw new NullPointerException("unit == null");
            } else if(this.disposed) {
                // Once the worker is disposed, new work is dropped and an empty disposable is
                // returned.
                return empty;
            } else {
                HandlerRunnable scheduled = new HandlerRunnable(this.handler, run);
                Message message = Message.obtain(this.handler, scheduled);
                // Tag the message with this worker so dispose() can remove it
                message.obj = this;
                this.handler.sendMessageDelayed(message, unit.toMillis(delay));
                // Checked again because dispose can run between the first check and
                // sendMessageDelayed. Removing the callback here stops a task from slipping
                // through after disposal.
                if(this.disposed) {
                    this.handler.removeCallbacks(scheduled);
                    return empty;
                } else {
                    return scheduled;
                }
            }
        }

        @Override
        public void dispose() {
            this.disposed = true;
            // Using the worker as the token removes every pending message whose obj was set to
            // this worker in schedule.
            this.handler.removeCallbacksAndMessages(this);
        }
    }

    private static final class HandlerRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        HandlerRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            this.handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            try {
                this.runnable.run();
            } catch (Throwable e) {
                SchedulerPlugins.onError(e);
            }

        }
    }
}
