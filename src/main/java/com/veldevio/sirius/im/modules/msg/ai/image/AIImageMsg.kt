/*
 * Holds the Gson-parsed body of an AI image message and lets it travel in a Parcel. writeToParcel
 * and AIImageMsgCreator must write and read the fields in the same order, with status encoded as a
 * presence flag followed by its value. The URL helpers read from the optional imageBody.
 */
package com.veldevio.sirius.im.modules.msg.ai.image

import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import com.google.gson.annotations.SerializedName

open class AIImageMsg(
    @SerializedName("gauss_image_url")
    val gaussImageUrl: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("image_body")
    var imageBody: ImageBody?,
    @SerializedName("status")
    var status: Int?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIImageMsg> = AIImageMsgCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gaussImageUrl)
        dest.writeInt(width)
        dest.writeInt(height)
        // The nested ImageBody is written through its own Parcelable code and read back with this
        // class's class loader.
        dest.writeParcelable(imageBody, flags)
        // A leading flag tells whether a status value follows
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }
    }

    fun imageSize(): Size {
        return Size(width, height)
    }

    fun sourceImageUrl(): String? {
        return imageBody?.sourceUrl
    }

    fun thumbImageUrl(): String {
        // Falls back to gaussImageUrl when imageBody is null.
        return imageBody?.thumbUrl ?: gaussImageUrl
    }

    class AIImageMsgCreator : Parcelable.Creator<AIImageMsg> {
        override fun createFromParcel(parcel: Parcel): AIImageMsg {
            // A null string read for gaussImageUrl throws through !!. A flag of 0 yields a null
            // status, and any other flag reads the next int as the status.
            return AIImageMsg(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readParcelable(AIImageMsg::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AIImageMsg?> {
            return arrayOfNulls(size)
        }

    }

}
