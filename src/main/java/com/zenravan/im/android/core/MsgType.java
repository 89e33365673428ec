package com.zenravan.im.android.core;

/**
 * Message types of the IM layer. Types of 100 and up are app-defined (app2.MessageType); TimeLine
 * is a local separator that never goes to the server.
 */
public enum MsgType {
    Text(1),
    Emoji(2),
    Audio(3),
    Image(4),
    Video(5),
    Record(6),
    Revoke(7),
    TimeLine(99);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
