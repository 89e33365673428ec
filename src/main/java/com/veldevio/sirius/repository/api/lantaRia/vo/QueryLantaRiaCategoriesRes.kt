package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QueryLantaRiaCategoriesRes(
    @SerializedName("categories")
    val categories: List<LantaRiaCategoryVo>
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The size is written first and then each category in order. Reading needs that count to call
     * LantaRiaCategoryVo.CREATOR the right number of times, so an empty list writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categories.size)
        categories.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryLantaRiaCategoriesRes> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val count = readInt()
                QueryLantaRiaCategoriesRes(ArrayList<LantaRiaCategoryVo>(count).also {
                    for (i in 0 until count) it += LantaRiaCategoryVo.CREATOR.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<QueryLantaRiaCategoriesRes?> = arrayOfNulls(size)
        }
    }
}
