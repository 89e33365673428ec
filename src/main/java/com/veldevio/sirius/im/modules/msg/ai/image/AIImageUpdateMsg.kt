/*
 * Pairs a status code with an optional ImageBody, parsed from the status and image JSON keys. It
 * is moved through a Parcel by writing and reading status before image.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class AIImageUpdateMsg(
    @SerializedName("status")
    val status: Int,
    @SerializedName("image")
    val image: ImageBody?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AIImageUpdateMsg> = AIImageUpdateMsgCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        // A null image is written by writeParcelable and comes back as null when the creator reads
        // it.
        dest.writeParcelable(image, flags)
    }

    class AIImageUpdateMsgCreator : Parcelable.Creator<AIImageUpdateMsg> {
        override fun createFromParcel(parcel: Parcel): AIImageUpdateMsg {
            return AIImageUpdateMsg(
                parcel.readInt(),
                parcel.readParcelable(AIImageUpdateMsg::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<AIImageUpdateMsg?> {
            return arrayOfNulls(size)
        }
    }
}
