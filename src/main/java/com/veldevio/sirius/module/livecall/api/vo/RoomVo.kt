/*
 * Holds a room's id, owner, mode, media limits, participants and engine. Gson fills it from JSON,
 * and a hand-written parcel pair moves it between components.
 */
package com.veldevio.sirius.module.livecall.api.vo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A live room as the server answers it. Written inline by JoinRoomRes, in this field order.
 */
@Keep
data class RoomVo(
    @SerializedName("id")
    var id: String,
    @SerializedName("owner_id")
    var ownerId: Long,
    @SerializedName("mode")
    var mode: Int,
    @SerializedName("media_params")
    var mediaParams: MediaParams,
    @SerializedName("participants")
    var participants: List<ParticipantVo>?,
    /** The media engine that runs the room, such as "cloudflare_sfu". */
    @SerializedName("engine")
    var engine: String? = null,
) : Parcelable {
    /**
     * Write order must match createFromParcel field for field. mediaParams writes its five ints
     * inline here, so MediaParams.createFromParcel reads them back at the same point.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(ownerId)
        parcel.writeInt(mode)
        mediaParams.writeToParcel(parcel, flags)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        parcel.writeTypedList(participants)
        parcel.writeString(engine)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomVo> {
        override fun createFromParcel(parcel: Parcel): RoomVo = RoomVo(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            MediaParams.createFromParcel(parcel),
            parcel.createTypedArrayList(ParticipantVo.CREATOR),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<RoomVo?> = arrayOfNulls(size)
    }
}
