package app.provider;

/**
 * SystemClock class, <code>Clock</code> implementation backed by the wall clock.
 */
public final class SystemClock implements Clock {
    @Override
    public long currentTime() {
        // Milliseconds since the Unix epoch; the value moves if the device clock is changed.
        return java.lang.System.currentTimeMillis();
    }
}
