/*
 * Singleton created lazily through the holder class. Its get builds a new SystemClock on every
 * call, so each caller receives its own clock reading the system time.
 */
package app.provider;

import app.inject.SupplierProvider;

/**
 * ClockProvider class, <code>SupplierProvider</code> implementation.
 */
public final class ClockProvider implements SupplierProvider {
    /**
     * @return singleton instance.
     */
    public static ClockProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new SystemClock();
    }

    /**
     * Singleton holder.
     */
    private static final class InstanceHolder {
        private static final ClockProvider instance = new ClockProvider();
    }
}
