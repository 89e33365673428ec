/*
 * Singleton created lazily through the holder class, which is loaded on the first getInstance
 * call. Its get returns a new a0_2 on every call rather than a shared one.
 */
package app.provider;

import androidx.core.view.a0_2;

import app.inject.SupplierProvider;

/**
 * ViewProvider class, <code>SupplierProvider</code> implementation.
 */
public final class ViewProvider implements SupplierProvider {
    /**
     * @return singleton instance.
     */
    public static ViewProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public Object get() {
        return new a0_2();
    }

    /**
     * Singleton holder.
     */
    private static final class InstanceHolder {
        private static final ViewProvider instance = new ViewProvider();
    }
}
