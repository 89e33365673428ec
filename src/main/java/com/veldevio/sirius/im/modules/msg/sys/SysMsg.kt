/*
 * Holds a system notification with an optional jump target, built from JSON by parse and passed
 * between components as a Parcelable whose constructor reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.config.JumpData

data class SysMsg(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("jump_data")
    val jumpData: JumpData?,

    @SerializedName("type")
    val type: Int?
) : Parcelable {
    /**
     * Each nullable field is preceded by a 0/1 presence flag, so a type of 0 is written as 1 then
     * 0 and reads back as 0, not null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else JumpData.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        if (jumpData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // jumpData is written inline, so it is read back through JumpData.CREATOR rather than
            // readParcelable.
            jumpData.writeToParcel(parcel, flags)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SysMsg> = object : Parcelable.Creator<SysMsg> {
            override fun createFromParcel(parcel: Parcel): SysMsg {
                return SysMsg(parcel)
            }

            override fun newArray(size: Int): Array<SysMsg?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Any exception Gson throws is printed and turned into null.
         */
        fun parse(text: String): SysMsg? = try {
            Gson().fromJson(text, SysMsg::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
