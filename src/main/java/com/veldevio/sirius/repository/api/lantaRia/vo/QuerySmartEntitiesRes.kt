package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuerySmartEntitiesRes(
    @SerializedName("smart_entities")
    val smartEntities: List<LantaRiaVo>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The size prefix tells the reader how many entities follow, and each is written by
        // LantaRiaVo in list order. An empty list writes only the 0.
        dest.writeInt(smartEntities.size)
        smartEntities.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QuerySmartEntitiesRes> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val count = readInt()
                QuerySmartEntitiesRes(ArrayList<LantaRiaVo>(count).also {
                    for (i in 0 until count) it += LantaRiaVo.CREATOR.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<QuerySmartEntitiesRes?> = arrayOfNulls(size)
        }
    }
}
