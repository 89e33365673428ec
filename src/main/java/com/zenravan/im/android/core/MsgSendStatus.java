/*
 * Send states of a message with their stored ints, Init 0 to Failed 3.
 */
package com.zenravan.im.android.core;

/**
 * Message.sendStatus.
 */
public enum MsgSendStatus {
    Init(0),
    Sending(1),
    Success(2),
    Failed(3);

    private final int value;

    MsgSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
