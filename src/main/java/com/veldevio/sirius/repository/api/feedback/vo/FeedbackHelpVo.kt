/*
 * Holds one help-feedback record as five strings, mapped to JSON names for Gson, and sends it
 * between Android components as a Parcelable. writeToParcel and the nested creator work as a pair:
 * the creator rebuilds the object by reading the strings back in the same order they were written.
 */
package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FeedbackHelpVo(@SerializedName("content") val content: String,
                     @SerializedName("attachments") var attachments: String,
                     @SerializedName("reply") var reply: String,
                     @SerializedName("create_time") var createTime: String,
                     @SerializedName("update_time") var updateTime: String) : Parcelable {


    /**
     * The strings are written in the order content, attachments, reply, createTime, updateTime,
     * and the creator reads them back by position alone, so a change to this order needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.content)
        dest.writeString(this.attachments)
        dest.writeString(this.reply)
        dest.writeString(this.createTime)
        dest.writeString(this.updateTime)
    }

    override fun describeContents(): Int = 0

    class FeedbackHelpVoCreator : Parcelable.Creator<FeedbackHelpVo> {

        override fun createFromParcel(source: Parcel): FeedbackHelpVo {
            return FeedbackHelpVo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedbackHelpVo?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackHelpVo> = FeedbackHelpVoCreator()
    }
}
