/*
 * Carries the single id of a shared entity, either parsed from a JSON message body by Gson or
 * passed between Android components as a Parcelable that writes and reads only that long.
 */
package com.veldevio.sirius.im.modules.msg.share.lantaRia

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ShareLantaRiaMsg(
    @SerializedName("id")
    val id: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)

    }

    companion object ShareLantaRiaMsgParser {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareLantaRiaMsg> = object : Parcelable.Creator<ShareLantaRiaMsg> {
            // Must read exactly what writeToParcel wrote: a single long.
            override fun createFromParcel(source: Parcel): ShareLantaRiaMsg? = ShareLantaRiaMsg(
                source.readLong()
            )
            override fun newArray(size: Int): Array<ShareLantaRiaMsg?> = arrayOfNulls(size)
        }

        /**
         * Returns null instead of throwing when the JSON cannot be parsed; the stack trace is
         * printed.
         */
        fun parse(msgStr: String): ShareLantaRiaMsg? {
            return try {
                Gson().fromJson(msgStr, ShareLantaRiaMsg::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
