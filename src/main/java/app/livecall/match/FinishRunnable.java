/*
 * Asks the match manager to retry playing the stream whenever it runs.
 */
package app.livecall.match;

public final class FinishRunnable implements Runnable {
    /**
     * 用与会话重试开启网络拉流
     */
    @Override
    public final void run() {
        MatchManager.INSTANCE.retryPlay();
    }
}
