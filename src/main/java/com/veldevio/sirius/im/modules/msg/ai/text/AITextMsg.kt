/*
 * Holds an AI text message's text, request status, request time and optional voice body, filled by
 * Gson through the serialized names and passed between components as a Parcelable. requestStatus
 * derives an effective status from these fields. The creator reads fields in the same order
 * writeToParcel writes them: text, status, request time, then voice body.
 */
package com.veldevio.sirius.im.modules.msg.ai.text

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.aimedia.vo.VoiceBody
import parcelhelper.NullableIntParcelWriter
import app.hall.NullableLongParcelWriter

open class AITextMsg(
    @SerializedName("text")
    val text: String,
    @SerializedName("status")
    var status: Int?,
    @SerializedName("request_time")
    var requestTime: Long?,
    @SerializedName("voice_body")
    var voiceBody: VoiceBody?,
) : Parcelable {
    /**
     * Returns the stored status when set. Otherwise it returns 0 while fewer than 180,000 ms have
     * passed since requestTime, else -1. For example, a server time of 200,000 and a request time
     * of 50,000 differ by 150,000, which gives 0. A null requestTime counts as 0.
     */
    fun requestStatus(severTime: Long): Int {
        return status
            ?: if (severTime - (requestTime ?: 0) < 180_000) {
                0
            } else {
                -1
            }
    }

    companion object CREATOR : Parcelable.Creator<AITextMsg> {
        override fun createFromParcel(parcel: Parcel): AITextMsg {
            // Status and request time are each read as a flag int; the value follows only when the
            // flag is nonzero. A null text in the parcel throws here.
            return AITextMsg(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readParcelable(AITextMsg::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AITextMsg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // A null field is written as a single 0 flag, so the reader yields null without reading a
        // value.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            NullableIntParcelWriter.writeFlagged(parcel, 1, status ?: 0)
        }
        if (requestTime == null) {
            parcel.writeInt(0)
        } else {
            NullableLongParcelWriter.write(parcel, 1, requestTime ?: 0)
        }
        parcel.writeParcelable(voiceBody, flags)
    }
}
