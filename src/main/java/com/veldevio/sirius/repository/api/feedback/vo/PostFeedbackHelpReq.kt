/*
 * Request body for sending a help request: text content plus optional attachments and help types.
 * Gson sends it under the annotated names, and it is parcelable so it can be passed between
 * Android components.
 */
package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 求助参数
 */
open class PostFeedbackHelpReq(@SerializedName("content") val content: String,
                          @SerializedName("attachments") var attachments: String?,
                          @SerializedName("help_types") var helpTypes: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.content)
        dest.writeString(this.attachments)
        dest.writeString(this.helpTypes)
    }

    override fun describeContents(): Int = 0


    class PostFeedbackHelpReqCreator : Parcelable.Creator<PostFeedbackHelpReq> {

        /**
         * Only content uses !!. The two nullable fields were written with writeString, which
         * accepts null, so they come back as null unchanged.
         */
        override fun createFromParcel(source: Parcel): PostFeedbackHelpReq {
            return PostFeedbackHelpReq(
                    source.readString()!!,
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<PostFeedbackHelpReq?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostFeedbackHelpReq> = PostFeedbackHelpReqCreator()
    }
}
