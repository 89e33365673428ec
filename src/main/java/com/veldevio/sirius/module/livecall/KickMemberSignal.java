/*
 * Gson-read body of a kick signal: the room, the ids put out and a message. getKickIds returns
 * null, not an empty list, when "kick_ids" is absent.
 */
package com.veldevio.sirius.module.livecall;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Signal: members were put out of the room ({@link LiveSignalType#KickMember}).
 */
public class KickMemberSignal {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("kick_ids")
    private List<Long> kickIds;
    @SerializedName("msg")
    private String msg;

    public String getRoomId() {
        return roomId;
    }

    public List<Long> getKickIds() {
        return kickIds;
    }

    public String getMsg() {
        return msg;
    }
}
