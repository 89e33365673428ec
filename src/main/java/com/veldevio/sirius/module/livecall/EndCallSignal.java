/*
 * Gson-read body of an end-call signal: the room id and a user id, null or zero when absent.
 */
package com.veldevio.sirius.module.livecall;

import com.google.gson.annotations.SerializedName;

/**
 * Signal: the room's call ended ({@link LiveSignalType#EndCall}).
 */
public class EndCallSignal {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("u_id")
    private long uId;

    public String getRoomId() {
        return roomId;
    }

    public long getUId() {
        return uId;
    }
}
