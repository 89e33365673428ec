/*
 * Request body that names the AI api to select, with an optional plot id and an optional user
 * entity id. Gson maps it under snake_case keys, and it can pass through a Parcel. In the Parcel,
 * apiId comes first. Each nullable id then gets an int flag, and its long follows only when the
 * flag is 1.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 选择 AI 模型请求
 */
data class SelectAIApiReq(
    @SerializedName("api_id")
    val apiId: Long,

    @SerializedName("plot_id")
    val plotId: Long?,

    @SerializedName("user_smart_entity_id")
    val userLantaRiaId: Long?
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. For example, plotId = null and
     * userLantaRiaId = 7 are written as apiId, 0, 1, 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(apiId)
        if (plotId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(plotId)
        }
        if (userLantaRiaId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userLantaRiaId)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SelectAIApiReq> {
        override fun createFromParcel(parcel: Parcel): SelectAIApiReq {
            return SelectAIApiReq(parcel)
        }

        override fun newArray(size: Int): Array<SelectAIApiReq?> {
            return arrayOfNulls(size)
        }
    }
}
