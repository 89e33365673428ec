/*
 * Holds one API category read from JSON through the Gson keys in the annotations, along with its
 * list of AIApiVo entries, and lets it travel in a Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, title, icon, synopsis, then the
 * list.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AIApiCategoryVo(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("synopsis") val synopsis: String,
    @SerializedName("apis") val apis: List<AIApiVo>,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeString(title)
        writeString(icon)
        writeString(synopsis)
        // list is written as its size followed by each item without a null marker
        writeInt(apis.size)
        // Each entry writes its fields straight into this same parcel, so they sit between this
        // object's fields and must be read back in this exact sequence.
        apis.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AIApiCategoryVo> {
            override fun createFromParcel(source: Parcel) = source.run {
                AIApiCategoryVo(
                    id = readLong(),
                    title = readString()!!,
                    icon = readString()!!,
                    synopsis = readString()!!,
                    apis = readInt().let { size ->
                        ArrayList<AIApiVo>(size).apply {
                            repeat(size) { add(AIApiVo.CREATOR.createFromParcel(source)) }
                        }
                    },
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AIApiCategoryVo>(size)
        }
    }
}
