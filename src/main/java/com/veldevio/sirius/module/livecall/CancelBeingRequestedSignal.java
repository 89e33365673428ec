/*
 * Gson-read body of a cancel-ringing signal carrying the room, a user id and a message; fields
 * absent from the JSON stay null or zero.
 */
package com.veldevio.sirius.module.livecall;

import com.google.gson.annotations.SerializedName;

/**
 * Signal: the caller stopped ringing this user ({@link LiveSignalType#CancelBeingRequested}).
 */
public class CancelBeingRequestedSignal {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("u_id")
    private long uId;
    @SerializedName("msg")
    private String msg;

    public String getRoomId() {
        return roomId;
    }

    public long getUId() {
        return uId;
    }

    public String getMsg() {
        return msg;
    }
}
