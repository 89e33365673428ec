/*
 * Extends BaseModule with setSeverTime, getSeverTime and a beKickOff call.
 */
package com.zenravan.im.android.core.module;

public interface CommonModule extends BaseModule {
    void setSeverTime(long severTime);
    long getSeverTime();
    void beKickOff();
}
