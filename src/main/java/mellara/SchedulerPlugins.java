/*
 * Static hooks that build schedulers from suppliers and route errors that have nowhere to go. All
 * four init methods funnel through callAndCheck, which calls the supplier once and rejects a null
 * result. onError normalises the error, offers it to the volatile errorHandler set by
 * setErrorHandler, and otherwise prints it and passes it to the current thread's
 * uncaught-exception handler.
 */
package mellara;

import C7.k_2;

import F7.c_2;
import F7.e_2;

import I7.b_2;

import R7.d_2;

import app.ui.handlers.MessageCallbackRouter;

import java.util.concurrent.Callable;

/**
 * 调度器初始化与全局错误处理的插件入口。
 */
public final class SchedulerPlugins {
    /**
     * 全局错误回调。
     */
    static volatile MessageCallbackRouter errorHandler;

    /**
     * 调用 supplier 并校验返回值非空，抛出的异常经 {@link d_2} 转换后重新抛出。
     *
     * @return 非空的调度器。
     */
    static k_2 callAndCheck(Callable<k_2> supplier) {
        // The catch covers the call, the null check and the cast, so every failure leaves through
        // the same rethrow.
        try {
            Object scheduler = supplier.call();
            b_2.f(scheduler, "Scheduler Callable result can't be null");
            return (k_2) scheduler;
        } catch (Throwable e) {
            throw d_2.a(e);
        }
    }

    /**
     * 初始化单线程调度器。
     *
     * @return 返回新的调度器
     */
    public static k_2 initSingleScheduler(Callable<k_2> supplier) {
        return SchedulerPlugins.callAndCheck(supplier);
    }

    /**
     * 初始化计算调度器。
     *
     * @return 返回新的调度器
     */
    public static k_2 initComputationScheduler(Callable<k_2> supplier) {
        return SchedulerPlugins.callAndCheck(supplier);
    }

    /**
     * 初始化新线程调度器。
     */
    public static void initNewThreadScheduler(Callable supplier) {
        SchedulerPlugins.callAndCheck(supplier);
    }

    /**
     * 初始化 IO 调度器。
     *
     * @return 返回新的调度器
     */
    public static k_2 initIoScheduler(Callable<k_2> supplier) {
        return SchedulerPlugins.callAndCheck(supplier);
    }

    /**
     * 全局错误处理入口。
     *
     * <p>行为：
     * <ul>
     *   <li>{@code null} 会被替换成 {@link NullPointerException}。</li>
     *   <li>不属于所列异常类型的异常会被包装成 {@link e_2}。</li>
     *   <li>若注册了 {@link #errorHandler}，会先交给该处理器；处理器自身抛出则交给当前线程的 uncaughtExceptionHandler。</li>
     * </ul>
     * </p>
     */
    public static void onError(Throwable t) {
        // The handler is read once, so a concurrent setErrorHandler cannot change it partway
        // through this call.
        MessageCallbackRouter f = errorHandler;
        if (t == null) {
            t = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(t instanceof c_2) && !(t instanceof F7.b_2) && !(t instanceof IllegalStateException) && !(t instanceof NullPointerException) && !(t instanceof IllegalArgumentException) && !(t instanceof F7.a_2)) {
            // An IOException, for example, is not in the list, so it becomes e_2 with the
            // IOException as cause and its toString after the " | ".
            t = new e_2("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + t, t);
        }
        // 优先交给已注册的错误处理器
        if (f != null) {
            try {
                f.accept(t);
                // A handler that returns normally fully absorbs the error and skips the fallback.
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                // 处理器自身抛出时，打印并交给当前线程的未捕获异常处理器
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // Control then falls through, so the original t is also printed and reported
                // below, giving two uncaught reports.
                uncaughtExceptionHandler.uncaughtException(currentThread, e);
            }
        }
        // 走到这里说明处理器为空或处理器自身抛出了异常，打印原异常并交给当前线程的未捕获异常处理器
        t.printStackTrace();
        Thread currentThread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread, t);
    }

    /**
     * Passing null clears the handler, so later errors go straight to the fallback.
     */
    public static void setErrorHandler(MessageCallbackRouter errorHandler) {
        SchedulerPlugins.errorHandler = errorHandler;
    }

}
