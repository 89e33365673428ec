/*
 * Declares the callbacks of a match session: lifecycle steps such as start, pause, resume, stop,
 * release and finish, state and session-id queries, error and text display, duration updates and
 * network-quality reports.
 */
package app.livecall.match;

import connection.NetworkQuality;

public interface MatchCallbacks {

    void cancel();

    void clear();

    void dismiss();

    int getState();

    String getSessionId();

    void showError(final Throwable throwable);

    void setDuration(final long duration);

    void onMessage(final NetworkQuality networkQuality);

    void onOpen();

    void onReceive(final NetworkQuality networkQuality);

    void pause();

    void release();

    void reset();

    void resume();
    
    void showText(final String errMsg);

    void start();

    void stop();
    
    void finish();
}
