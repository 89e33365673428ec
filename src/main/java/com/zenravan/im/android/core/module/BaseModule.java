/*
 * Common contract: handle a signal addressed by module id, and reset.
 */
package com.zenravan.im.android.core.module;

public interface BaseModule {
    void onSignalReceived(int moduleId, String json);
    void reset();
}
