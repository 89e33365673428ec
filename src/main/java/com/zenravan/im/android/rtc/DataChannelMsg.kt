/*
 * Holds a typed text message that can be passed as a Parcelable or turned into JSON with Gson,
 * which takes its keys from the SerializedName annotations. The Keep annotation stops minification
 * from removing the class.
 */
package com.zenravan.im.android.rtc

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class DataChannelMsg(
    @SerializedName("type")
    var type: Int,
    @SerializedName("text")
    var text: String
) : Parcelable {
    companion object {
        /**
         * The type value named for volume messages.
         */
        const val VolumeMsgType = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<DataChannelMsg> {
            // Fields are read in the same order writeToParcel writes them: int first, then string.
            // The !! throws if a null string was written.
            override fun createFromParcel(parcel: Parcel) = DataChannelMsg(parcel.readInt(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DataChannelMsg>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(text)
    }
    /**
     * Any exception thrown while serializing gives null instead of propagating.
     */
    fun toJsonString(): String? {
        return try {
            val gson = Gson()
            return gson.toJson(this)
        } catch (e: Exception) {
            null
        }
    }

}
