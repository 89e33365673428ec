package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import app.splash.ParcelListReader
import app.push.ObjectUtils
import com.google.gson.annotations.SerializedName

open class QueryFeedbackReportRes(@SerializedName("reports") val reports: List<FeedbackReportVo>) : Parcelable {

    /**
     * Items are written with writeParcelable, which stores each class name before the fields.
     * Reading them back needs a Creator for FeedbackReportVo.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // the helper puts the list header into the parcel and hands back the items to write
        val iterator = ObjectUtils.iterate(reports, dest)
        while (iterator.hasNext()) {
            val entity = iterator.next()
            dest.writeParcelable(entity as Parcelable, flags)
        }
    }

    override fun describeContents(): Int = 0


    class QueryFeedbackReportResCreator : Parcelable.Creator<QueryFeedbackReportRes> {

        override fun createFromParcel(source: Parcel): QueryFeedbackReportRes {
            // The first int is used as the number of reports. A negative value makes the ArrayList
            // constructor throw.
            val size = source.readInt()
            val reports = ArrayList<FeedbackReportVo>(size)
            var i = 0
            // The loop stops only when readElement's returned index equals size. With size 0 no item
            // is read and the list stays empty.
            while (i != size) {
                i = ParcelListReader.readElement(QueryFeedbackReportRes::class.java, source, reports, i, 1)
            }
            return QueryFeedbackReportRes(
                    reports
            )
        }

        override fun newArray(size: Int): Array<QueryFeedbackReportRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryFeedbackReportRes> = QueryFeedbackReportResCreator()
    }
}
