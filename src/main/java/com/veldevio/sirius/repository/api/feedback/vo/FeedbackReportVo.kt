/*
 * Holds one report-feedback record as nine strings mapped to JSON names for Gson, including the
 * reported party's id and name and a processed value kept as text. writeToParcel writes the fields
 * out in a fixed order, and the nested creator, published as CREATOR, reads them back in that same
 * order to rebuild the object.
 */
package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class FeedbackReportVo(@SerializedName("report_type") val reportType: String,
                       @SerializedName("suspect_id") var suspectId: String,
                       @SerializedName("suspect_name") var suspectName: String,
                       @SerializedName("processed") var processed: String,
                       @SerializedName("content") val content: String,
                       @SerializedName("attachments") var attachments: String,
                       @SerializedName("reply") var reply: String,
                       @SerializedName("create_time") var createTime: String,
                       @SerializedName("update_time") var updateTime: String) : Parcelable {


    /**
     * The nine strings are written with no tags or count, so their order is the only thing that
     * tells the creator which slot belongs to which field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.reportType)
        dest.writeString(this.suspectId)
        dest.writeString(this.suspectName)
        dest.writeString(this.processed)
        dest.writeString(this.content)
        dest.writeString(this.attachments)
        dest.writeString(this.reply)
        dest.writeString(this.createTime)
        dest.writeString(this.updateTime)
    }

    override fun describeContents(): Int = 0

    class FeedbackReportVoCreator : Parcelable.Creator<FeedbackReportVo> {

        override fun createFromParcel(source: Parcel): FeedbackReportVo {
            // The arguments follow the constructor order, which is also the write order. Each !!
            // throws a NullPointerException if that slot in the parcel holds a null string.
            return FeedbackReportVo(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedbackReportVo?> {
            return arrayOfNulls(size)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackReportVo> = FeedbackReportVoCreator()
    }
}
