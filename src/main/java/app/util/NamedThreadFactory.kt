package app.util

import java.util.concurrent.ThreadFactory

/**
 * 创建指定名称线程的 ThreadFactory。
 *
 * @param name 线程名称。
 * @param daemon 是否以守护线程模式创建线程。
 */
class NamedThreadFactory(
    @JvmField val name: String,
    @JvmField val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        // Every thread from one factory gets the same name, without a number.
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
