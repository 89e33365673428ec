/*
 * Describes what a share code points at: the entity id, its numeric type, and optional plot,
 * template, smart entity and group payloads read from JSON. When parcelled, the fields go out in a
 * fixed sequence. Three payloads use writeParcelable with a class name, while the smart entity
 * uses a hand-written presence flag and its own writeToParcel, so reader and writer must change
 * together.
 */
package com.veldevio.sirius.repository.api.share.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo

class QueryShareInfoResp (
        @SerializedName("entity_id")
        var entityId: String,

        @SerializedName("entity_type")
        var entityType: Int,

        @SerializedName("plot")
        var plot:PlotVo?,

        @SerializedName("plot_template")
        var solreTix: SolreTixVo?,

        @SerializedName("smart_entity")
        var lantaRia: LantaRiaVo?,

        @SerializedName("group")
        var group: GroupVo?
): Parcelable {
    /**
     * The read order must match this write order: entityId, entityType, plot, solreTix,
     * lantaRia, group.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.entityId)
        parcel.writeInt(this.entityType)
        // Null is allowed here: writeParcelable then records a null marker and readParcelable
        // returns null, so plot, template and group need no separate flag.
        parcel.writeParcelable(this.plot, flags)
        parcel.writeParcelable(this.solreTix, flags)
        if (this.lantaRia == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1)
            // lantaRia is a mutable property, so Kotlin cannot smart-cast it after the null check
            // and the assertion is needed. The entity is written in place with no class name.
            this.lantaRia!!.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(this.group, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QueryShareInfoResp> {
        override fun createFromParcel(parcel: Parcel): QueryShareInfoResp {
            // entityId is written from a non-null String, so readString yields a value here for
            // parcels produced by writeToParcel.
            val entityId = parcel.readString()!!
            val entityType = parcel.readInt()
            val plot = parcel.readParcelable<PlotVo>(QueryShareInfoResp::class.java.classLoader)
            val solreTix = parcel.readParcelable<SolreTixVo>(QueryShareInfoResp::class.java.classLoader)
            // This reads the flag and then the entity fields in place, matching lines 237 to 242.
            // It must sit between solreTix and group, or every later read is misaligned.
            val lantaRia = if (parcel.readInt() == 0)  null else LantaRiaVo.CREATOR.createFromParcel(parcel)
            val group = parcel.readParcelable<GroupVo>(QueryShareInfoResp::class.java.classLoader)
            return QueryShareInfoResp(entityId, entityType, plot, solreTix, lantaRia, group)
        }

        override fun newArray(size: Int): Array<QueryShareInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
