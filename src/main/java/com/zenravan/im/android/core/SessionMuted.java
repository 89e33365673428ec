package com.zenravan.im.android.core;

/**
 * Bit flags of Session.mute: everyone muted by the owner, or me muted.
 */
public enum SessionMuted {
    All(1),
    MySelf(2);

    private final int value;

    SessionMuted(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
