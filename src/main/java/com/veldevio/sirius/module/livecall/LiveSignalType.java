package com.veldevio.sirius.module.livecall;

/**
 * The kinds of live-call signal (the "type" of a {@link LiveSignal}).
 */
public enum LiveSignalType {
    BeingRequested(1),
    CancelBeingRequested(2),
    RejectRequest(3),
    AcceptRequest(4),
    Hangup(5),
    KickMember(6),
    EndCall(7),
    ParticipantStartPush(8);

    private final int value;

    LiveSignalType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
