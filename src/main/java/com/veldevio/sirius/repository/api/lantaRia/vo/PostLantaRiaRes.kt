package com.veldevio.sirius.repository.api.lantaRia.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostLantaRiaRes(
    @SerializedName("smart_entity")
    val lantaRia: LantaRiaVo
) : Parcelable {
    override fun describeContents() = 0
    /**
     * The parcel holds exactly the LantaRiaVo's layout and nothing else. createFromParcel reads
     * it back with LantaRiaVo.CREATOR, so the two must stay matched.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = lantaRia.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PostLantaRiaRes> {
            override fun createFromParcel(parcel: Parcel) = PostLantaRiaRes(LantaRiaVo.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<PostLantaRiaRes?> = arrayOfNulls(size)
        }
    }
}
