/*
 * Each constant carries its string key, read through getValue(); every key is the constant's name
 * prefixed with "IMEvent".
 */
package com.zenravan.im.android.core;

/**
 * Keys of the IM events posted on XEventBus.
 */
public enum IMEvent {
    SessionUpdate("IMEventSessionUpdate"),
    SessionDelete("IMEventSessionDelete"),
    MsgNew("IMEventMsgNew"),
    MsgUpdate("IMEventMsgUpdate"),
    MsgSyncing("IMEventMsgSyncing"),
    MsgSyncingSuperGroup("IMEventMsgSyncingSuperGroup"),
    OnlineStatusUpdate("IMEventOnlineStatusUpdate"),
    BatchMsgDelete("IMEventBatchMsgDelete"),
    BatchMsgDeleteByTimeRange("IMEventBatchMsgDeleteByTimeRange");

    /**
     * Set once per constant, so renaming a constant leaves its key unchanged.
     */
    private final String value;

    IMEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
