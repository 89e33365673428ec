/*
 * Wraps the list of red-pack received records from a query, both as a Gson target and as a
 * Parcelable. createFromParcel reads an Int count first. It then fills an ArrayList of that
 * capacity by calling ParcelListReader.readElement with the current index until the index reaches
 * the count. The write side must produce the same count-first layout.
 */
package com.veldevio.sirius.repository.api.redpack.vo

import app.splash.ParcelListReader
import app.push.ObjectUtils

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

open class QueryRedPackReceivedRecordRes(
        @SerializedName("records")
        val records: List<RedPackReceivedRecord>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each record is cast to Parcelable and written with writeParcelable. The reader expects
        // an Int count ahead of these entries, so the two sides must stay aligned.
        ObjectUtils.iterate(records, dest).forEach { dest.writeParcelable(it as Parcelable, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryRedPackReceivedRecordRes> = QueryRedPackReceivedRecordResCreator()
    }

    class QueryRedPackReceivedRecordResCreator : Parcelable.Creator<QueryRedPackReceivedRecordRes> {
        override fun createFromParcel(parcel: Parcel): QueryRedPackReceivedRecordRes {
            val recordsSize = parcel.readInt()
            // The count sets only the initial capacity. A negative count makes the ArrayList
            // constructor throw IllegalArgumentException before any record is read.
            val records = ArrayList<RedPackReceivedRecord>(recordsSize)
            // 逐条读取记录，返回下一个下标
            var i = 0
            // readElement returns the next index. The loop stops only when that equals recordsSize
            // exactly, and for a count of 0 no item is read.
            while (i != recordsSize) {
                i = ParcelListReader.readElement(QueryRedPackReceivedRecordRes::class.java, parcel, records, i, 1)
            }
            // The list built while reading is passed straight to the constructor and becomes the
            // records property.
            return QueryRedPackReceivedRecordRes(records = records)
        }

        override fun newArray(size: Int): Array<QueryRedPackReceivedRecordRes?> {
            return arrayOfNulls(size)
        }
    }
}
