/*
 * Request body that names the entity to generate a share code for. It is sent as JSON under
 * entity_id and entity_type and parcelled with entityId written before entityType.
 */
package com.veldevio.sirius.repository.api.share.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GenShareCodeReq (
        @SerializedName("entity_id")
        var entityId:String,
        @SerializedName("entity_type")
        var entityType:Int
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.entityId)
        parcel.writeInt(this.entityType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenShareCodeReq> {
        override fun createFromParcel(parcel: Parcel): GenShareCodeReq {
            // entityId is non-null, so writeString never stored null for it. The string must be
            // read before the int to match the write order.
            val entityId = parcel.readString()!!
            val entityType = parcel.readInt()
            return GenShareCodeReq(entityId, entityType)
        }

        override fun newArray(size: Int): Array<GenShareCodeReq?> {
            return arrayOfNulls(size)
        }
    }

}
