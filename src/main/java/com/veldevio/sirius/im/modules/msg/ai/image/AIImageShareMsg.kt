/*
 * Carries the width, height, URLs and task id of a shared AI image message. It is parsed by Gson
 * from the JSON keys and passed through a Parcel as five fields in a fixed order.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class AIImageShareMsg(
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("thumb_url")
    var thumbUrl: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("task_id")
    val taskId: Long
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIImageShareMsg> = AIImageShareMsgCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the order in which AIImageShareMsgCreator reads them back. Changing one
     * without the other shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(thumbUrl)
        dest.writeString(url)
        dest.writeLong(taskId)
    }

    class AIImageShareMsgCreator : Parcelable.Creator<AIImageShareMsg> {
        override fun createFromParcel(parcel: Parcel): AIImageShareMsg {
            // Both strings are read with !!, so a null written for either URL fails here with a
            // NullPointerException.
            return AIImageShareMsg(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AIImageShareMsg?> {
            return arrayOfNulls(size)
        }

    }

}
