/*
 * Powers of two, so flags combine in one int: Ack plus ServerRead gives 5.
 */
package com.zenravan.im.android.core;

/**
 * Bit flags of Message.oprStatus.
 */
public enum MsgOperateStatus {
    Ack(1),
    ClientRead(2),
    ServerRead(4),
    Update(8);

    private final int value;

    MsgOperateStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
