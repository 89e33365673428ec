package com.veldevio.sirius.module.livecall;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * Signal: a member of a room rings this user ({@link LiveSignalType#BeingRequested}).
 */
public class BeingRequestedSignal {
    @SerializedName("room_id")
    private String roomId;
    /** The user who rings. */
    @SerializedName("u_id")
    private long requestId;
    @SerializedName("mode")
    private int mode;
    @SerializedName("msg")
    private String msg;
    @SerializedName("members")
    private List<Long> members;
    @SerializedName("create_time")
    private long createTime;
    /** How long the ringing lasts, in seconds. */
    @SerializedName("duration")
    private long duration;

    public String getRoomId() {
        return roomId;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getMode() {
        return mode;
    }

    public String getMsg() {
        return msg;
    }

    public List<Long> getMembers() {
        return members != null ? members : new ArrayList<>();
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    /** Server time (ms) at which the ringing ends. */
    public long getTimeoutTime() {
        return createTime + duration * 1000L;
    }

    /** Whether the signal body {@code signal} (JSON) names this signal's room. */
    public boolean isRoomEquals(String signal) {
        if (signal == null || roomId == null) {
            return false;
        }
        try {
            JsonElement id = JsonParser.parseString(signal).getAsJsonObject().get("room_id");
            return id != null && !id.isJsonNull() && roomId.equals(id.getAsString());
        } catch (RuntimeException e) {
            return false;
        }
    }
}
