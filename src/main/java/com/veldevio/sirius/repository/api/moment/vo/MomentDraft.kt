/*
 * Holds a moment's text, its media resources, an optional tag and an optional gift under Gson
 * field names, and moves between Android components as a Parcelable. Writing and reading must keep
 * one order: content, the resource count with each resource inline, a 0/1 tag flag with the tag,
 * then the gift.
 */
package com.veldevio.sirius.repository.api.moment.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.gift.vo.GiftVo

data class MomentDraft(

    @SerializedName("content")
    val content: String,

    @SerializedName("resource_list")
    val resourceList: List<MomentResourceVo>,

    @SerializedName("tag")
    val tag: TagVo?,

    @SerializedName("gift")
    val gift: GiftVo?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        // size first, then each resource inline
        dest.writeInt(resourceList.size)
        resourceList.forEach {
            it.writeToParcel(dest, flags)
        }
        // The tag is written inline rather than through writeParcelable, so a leading 0 or 1 tells
        // the reader whether tag bytes follow.
        if (tag == null) dest.writeInt(0) else {
            dest.writeInt(1)
            tag.writeToParcel(dest, flags)
        }
        dest.writeParcelable(gift, flags)
    }

    companion object CREATOR : Parcelable.Creator<MomentDraft> {
        override fun createFromParcel(source: Parcel): MomentDraft {
            val content = source.readString()!!
            val size = source.readInt()
            val resourceList = ArrayList<MomentResourceVo>(size)
            for (index in 0 until size) {
                resourceList.add(MomentResourceVo.CREATOR.createFromParcel(source))
            }
            // Kotlin evaluates these arguments left to right, so the tag is read before the gift,
            // just as they were written.
            return MomentDraft(
                content,
                resourceList,
                if (source.readInt() == 0) null else TagVo.CREATOR.createFromParcel(source),
                source.readParcelable(MomentDraft::class.java.classLoader)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MomentDraft>(size)
    }
}
