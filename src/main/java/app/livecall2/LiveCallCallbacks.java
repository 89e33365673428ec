/*
 * Events a live call reports to its host, plus a hook for running a task after a delay.
 */
package app.livecall2;

public interface LiveCallCallbacks {
    void onCallStarted();
    void onCallEnded();
    void onStatusChanged(int status);
    void onDurationChanged(long durationSeconds);
    void onReconnecting();
    void onError(Throwable e);
    void onRetry();
    void scheduleAfter(long delayMs, Runnable task);
}
