/*
 * Gson-read body of an accept signal: room, user and time. The time field also takes "create_time"
 * when "accept_time" is absent, and missing fields stay null or zero.
 */
package com.veldevio.sirius.module.livecall;

import com.google.gson.annotations.SerializedName;

/**
 * Signal: a rung user joined the room ({@link LiveSignalType#AcceptRequest}).
 */
public class AcceptRequestSignal {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("u_id")
    private long uId;
    @SerializedName(value = "accept_time", alternate = {"create_time"})
    private long acceptTime;

    public String getRoomId() {
        return roomId;
    }

    public long getUId() {
        return uId;
    }

    public long getAcceptTime() {
        return acceptTime;
    }
}
