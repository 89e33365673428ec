/*
 * Carries an update to an AI text message: a status and an optional voice body, filled by Gson
 * from "status" and "voice" and passed as a Parcelable. The parcel holds the status int followed
 * by the voice body. The creator reads them back in that order.
 */
package com.veldevio.sirius.im.modules.msg.ai.text

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.aimedia.vo.VoiceBody

open class AITextUpdateMsg(
    @SerializedName("status")
    val status: Int,
    @SerializedName("voice")
    val voice: VoiceBody?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AITextUpdateMsg> {
        override fun createFromParcel(parcel: Parcel): AITextUpdateMsg {
            return AITextUpdateMsg(
                parcel.readInt(),
                parcel.readParcelable(AITextUpdateMsg::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AITextUpdateMsg?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is always written, unlike AITextMsg's flagged nullable status.
        parcel.writeInt(status)
        parcel.writeParcelable(voice, flags)
    }
}
