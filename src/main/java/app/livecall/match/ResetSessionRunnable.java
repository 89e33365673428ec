/*
 * Asks the match manager to retry publishing the stream whenever it runs.
 */
package app.livecall.match;

public final class ResetSessionRunnable implements Runnable {
    /**
     * 用与会话重试开启网络推流
     */
    @Override
    public final void run() {
        MatchManager.INSTANCE.retryPublish();
    }
}
