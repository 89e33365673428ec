package com.veldevio.sirius.repository.api.solretix.vo

import android.os.Parcel
import android.os.Parcelable
import app.push.ObjectUtils
import app.splash.ParcelListReader
import com.google.gson.annotations.SerializedName

open class QueryPlotTemplatesRes(@SerializedName("templates") val templates: List<SolreTixVo> ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<QueryPlotTemplatesRes> {
        override fun createFromParcel(parcel: Parcel): QueryPlotTemplatesRes {
            // The element count is read before any template, so the writer must put the count
            // first and then every template in list order.
            val size = parcel.readInt()
            val list = ArrayList<SolreTixVo>(size)
            var index = 0
            // each call reads one element into the list and returns the next index
            while (index != size) {
                index = ParcelListReader.readElement(QueryPlotTemplatesRes::class.java, parcel, list, index, 1)
            }
            return QueryPlotTemplatesRes(list)
        }

        override fun newArray(size: Int): Array<QueryPlotTemplatesRes?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every template is written with writeParcelable, so the reader must take exactly this
        // many entries, one per readElement call.
        ObjectUtils.iterate(templates, parcel).forEach {
            parcel.writeParcelable(it as Parcelable, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
