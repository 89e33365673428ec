/*
 * Holds one API entry read from JSON through the Gson keys in the annotations and lets it travel
 * in a Parcel. Five fields are nullable. The nullable strings go straight through writeString and
 * readString. The nullable ints, select and apiType, each carry a flag int. createFromParcel reads
 * every value in the same order writeToParcel writes it, so adding or moving a field means
 * changing both sides together.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AIApiVo(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("price") val price: Long,
    @SerializedName("success_count") val successCount: Int,
    @SerializedName("select") val select: Int?,
    @SerializedName("endpoint") val endpoint: String?,
    @SerializedName("secret_key") val secretKey: String?,
    @SerializedName("model_name") val modelName: String?,
    @SerializedName("api_type") val apiType: Int?,
) : Parcelable {

    override fun describeContents() = 0

    // nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeString(name)
        writeString(description)
        writeLong(price)
        writeInt(successCount)
        // With select = 5 the parcel gets 1 then 5. With null it gets only 0, so the reader takes
        // one int instead of two.
        if (select == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(select)
        }
        // writeString accepts null and readString returns it, so these three nullable strings need
        // no flag.
        writeString(endpoint)
        writeString(secretKey)
        writeString(modelName)
        if (apiType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(apiType)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AIApiVo> {
            override fun createFromParcel(source: Parcel) = source.run {
                // The select check tests == 0 and the apiType check tests != 0, but both treat any
                // nonzero flag as present. The !! on name and description throws if the parcel
                // holds null at that spot.
                AIApiVo(
                    id = readLong(),
                    name = readString()!!,
                    description = readString()!!,
                    price = readLong(),
                    successCount = readInt(),
                    select = if (readInt() == 0) null else readInt(),
                    endpoint = readString(),
                    secretKey = readString(),
                    modelName = readString(),
                    apiType = if (readInt() != 0) readInt() else null,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AIApiVo>(size)
        }
    }
}
