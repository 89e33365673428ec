/*
 * Session kinds with their int values; the values jump from 3 to 6.
 */
package com.zenravan.im.android.core;

public enum SessionType {
    Single(1),
    Group(2),
    SuperGroup(3),
    MsgRecord(6);

    private final int value;

    SessionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
