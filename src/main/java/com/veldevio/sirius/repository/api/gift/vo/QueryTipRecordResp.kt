/*
 * Carries TipRecordVo records from JSON across Parcels. Each record is written inline as a count
 * plus that record's own writeToParcel output. CREATOR reads them back through TipRecordVo.CREATOR
 * in the same order.
 */
package com.veldevio.sirius.repository.api.gift.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class QueryTipRecordResp(
    @SerializedName("records")
    val records: List<TipRecordVo>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(records.size)
        for (record in records) {
            // The inline write stores no class name, so reading must use TipRecordVo.CREATOR
            // rather than readParcelable.
            record.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<QueryTipRecordResp> {
        override fun createFromParcel(parcel: Parcel): QueryTipRecordResp {
            val size = parcel.readInt()
            val list = ArrayList<TipRecordVo>(size)
            for (i in 0 until size) {
                list.add(TipRecordVo.CREATOR.createFromParcel(parcel))
            }
            return QueryTipRecordResp(list)
        }

        override fun newArray(size: Int): Array<QueryTipRecordResp?> {
            return arrayOfNulls(size)
        }
    }
}
