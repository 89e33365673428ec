/*
 * Receives one log entry made of a level, a status code, a tag and an exception.
 */
package app.download;

/**
 * 日志回调接口
 */
public interface LogCallback {
    void log(final String level, final int status, final String tag, final Exception e);
}
