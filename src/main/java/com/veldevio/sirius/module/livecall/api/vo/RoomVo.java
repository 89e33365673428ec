package com.veldevio.sirius.module.livecall.api.vo;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.Keep;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * A live room as the backend returns it: id, owner, mode ({@code RoomMode} value), media settings,
 * the media engine that runs it and the participants already streaming.
 */
@Keep
public class RoomVo implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("owner_id")
    private long ownerId;
    @SerializedName("mode")
    private int mode;
    @SerializedName("media_params")
    private MediaParams mediaParams;
    @SerializedName("engine")
    private String engine;
    @SerializedName("participants")
    private List<ParticipantVo> participants;
    @SerializedName("session_id")
    private Long sessionId;

    public RoomVo(String id, long ownerId, int mode, MediaParams mediaParams, String engine,
                  List<ParticipantVo> participants, Long sessionId) {
        this.id = id;
        this.ownerId = ownerId;
        this.mode = mode;
        this.mediaParams = mediaParams;
        this.engine = engine;
        this.participants = participants;
        this.sessionId = sessionId;
    }

    public String getId() {
        return id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public int getMode() {
        return mode;
    }

    public MediaParams getMediaParams() {
        return mediaParams;
    }

    public String getEngine() {
        return engine;
    }

    public List<ParticipantVo> getParticipants() {
        return participants;
    }

    public Long getSessionId() {
        return sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(ownerId);
        dest.writeInt(mode);
        dest.writeInt(mediaParams == null ? 0 : 1);
        if (mediaParams != null) {
            mediaParams.writeToParcel(dest, flags);
        }
        dest.writeString(engine);
        dest.writeTypedList(participants);
        dest.writeInt(sessionId == null ? 0 : 1);
        if (sessionId != null) {
            dest.writeLong(sessionId);
        }
    }

    public static final Parcelable.Creator<RoomVo> CREATOR = new Parcelable.Creator<RoomVo>() {
        @Override
        public RoomVo createFromParcel(Parcel in) {
            String id = in.readString();
            long ownerId = in.readLong();
            int mode = in.readInt();
            MediaParams mediaParams = in.readInt() == 0 ? null : MediaParams.CREATOR.createFromParcel(in);
            String engine = in.readString();
            List<ParticipantVo> participants = new ArrayList<>();
            in.readTypedList(participants, ParticipantVo.CREATOR);
            Long sessionId = in.readInt() == 0 ? null : in.readLong();
            return new RoomVo(id, ownerId, mode, mediaParams, engine, participants, sessionId);
        }

        @Override
        public RoomVo[] newArray(int size) {
            return new RoomVo[size];
        }
    };
}
