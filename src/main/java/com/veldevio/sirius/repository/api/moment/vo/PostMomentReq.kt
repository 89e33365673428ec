/*
 * Holds a request to publish a moment: text, content type, optional location, resources, tags and
 * an optional gift id. Gson names the JSON keys, and the class adds Parcel support. Both lists are
 * non-null, so each is written as a size followed by its elements, with no presence flag. Only
 * giftId uses the 0/1 flag. Location relies on writeParcelable and readParcelable, which record a
 * null value themselves. The reads in CREATOR must follow the exact order of writeToParcel.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.map.vo.LocationVo

data class PostMomentReq(
    @SerializedName("content")
    val content: String,
    @SerializedName("content_type")
    val contentType: Int,
    @SerializedName("location")
    val location: LocationVo?,
    @SerializedName("resource_list")
    val resourceList: List<MomentResourceVo>,
    @SerializedName("tag_list")
    val tagList: List<TagVo>,
    @SerializedName("gift_id")
    val giftId: Long?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostMomentReq> = object : Parcelable.Creator<PostMomentReq> {
            // readParcelable uses this class's class loader to locate the LocationVo type it reads
            // back.
            override fun createFromParcel(source: Parcel) = PostMomentReq(
                source.readString()!!,
                source.readInt(),
                source.readParcelable<LocationVo>(PostMomentReq::class.java.classLoader),
                List(source.readInt()) { MomentResourceVo.CREATOR.createFromParcel(source) },
                List(source.readInt()) { TagVo.CREATOR.createFromParcel(source) },
                if (source.readInt() == 0) null else source.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<PostMomentReq?>(size)
        }
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(content)
        writeInt(contentType)
        writeParcelable(location, flags)
        // Example: two resources write 2 and then both entries, and the reader rebuilds them with
        // List(2).
        writeInt(resourceList.size)
        for (resource in resourceList) {
            resource.writeToParcel(this, flags)
        }
        writeInt(tagList.size)
        for (tag in tagList) {
            tag.writeToParcel(this, flags)
        }
        // The flag tells the reader whether a long follows: 0 rebuilds null, and 1 reads the gift
        // id.
        if (giftId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(giftId)
        }
    }
}
