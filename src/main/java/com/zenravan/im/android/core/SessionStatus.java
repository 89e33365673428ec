package com.zenravan.im.android.core;

/**
 * Bit flags of Session.status; Silence is do-not-disturb (no new-message alerts).
 */
public enum SessionStatus {
    Silence(1);

    private final int value;

    SessionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
