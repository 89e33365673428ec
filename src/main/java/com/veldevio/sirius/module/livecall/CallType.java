package com.veldevio.sirius.module.livecall;

/**
 * Which side of a call this user is on: ringing others, or being rung.
 */
public enum CallType {
    RequestCalling(1),
    BeCalling(2);

    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
