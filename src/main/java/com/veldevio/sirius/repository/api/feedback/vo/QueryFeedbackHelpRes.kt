package com.veldevio.sirius.repository.api.feedback.vo

import android.os.Parcel
import android.os.Parcelable
import app.splash.ParcelListReader
import app.push.ObjectUtils
import com.google.gson.annotations.SerializedName

open class QueryFeedbackHelpRes(@SerializedName("helps") val helps: List<FeedbackHelpVo>) : Parcelable {

    /**
     * Each item goes through writeParcelable, so its class name is stored ahead of its fields. The
     * reading side needs a matching Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // the helper puts the list header into the parcel and hands back the items to write
        val iterator = ObjectUtils.iterate(helps, dest)
        while (iterator.hasNext()) {
            val entity = iterator.next()
            dest.writeParcelable(entity as Parcelable, flags)
        }
    }

    override fun describeContents(): Int = 0

    class QueryFeedbackHelpResCreator : Parcelable.Creator<QueryFeedbackHelpRes> {

        override fun createFromParcel(source: Parcel): QueryFeedbackHelpRes {
            // The leading int is taken as the item count. A negative count makes the ArrayList
            // constructor throw.
            val size = source.readInt()
            val helps = ArrayList<FeedbackHelpVo>(size)
            var i = 0
            // readElement returns the next index, and the loop ends only when it equals size. A count
            // of 0 gives an empty list without reading any item.
            while (i != size) {
                i = ParcelListReader.readElement(QueryFeedbackHelpRes::class.java, source, helps, i, 1)
            }
            return QueryFeedbackHelpRes(
                    helps
            )
        }

        override fun newArray(size: Int): Array<QueryFeedbackHelpRes?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryFeedbackHelpRes> = QueryFeedbackHelpResCreator()
    }
}
