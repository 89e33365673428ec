/*
 * Request body for filing a report: an integer report type, the numeric id of the reported party,
 * sub-types and content as text, and optional attachments. Gson sends it under the annotated
 * names, and it is passed between components as a Parcelable.
 */
package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 举报反馈接口
 */
open class PostFeedbackReportReq(@SerializedName("report_type") val reportType: Int,@SerializedName("suspect_id") var suspectId: Long, @SerializedName("sub_types") var subTypes: String, @SerializedName("content")
val content: String, @SerializedName("attachments")
                            var attachments: String?) : Parcelable {


    override fun describeContents(): Int = 0

    /**
     * The fields are written in a fixed order of one int, one long, then three strings. The
     * creator must call readInt, readLong and readString in exactly this sequence, or the bytes
     * are read as the wrong types.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.reportType)
        dest.writeLong(this.suspectId)
        dest.writeString(this.subTypes)
        dest.writeString(this.content)
        dest.writeString(this.attachments)
    }

    class PostFeedbackReportReqCreator : Parcelable.Creator<PostFeedbackReportReq> {

        override fun createFromParcel(source: Parcel): PostFeedbackReportReq {
            return PostFeedbackReportReq(
                    source.readInt(),
                    source.readLong(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<PostFeedbackReportReq?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostFeedbackReportReq> = PostFeedbackReportReqCreator()
    }
}
