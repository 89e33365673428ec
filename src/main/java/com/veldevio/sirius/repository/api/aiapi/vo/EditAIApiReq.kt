/*
 * Carries the edit request: an id first, then the same four strings AddAIApiReq holds, under the
 * JSON keys in the annotations. writeToParcel writes the long id and then the strings in declared
 * order, and createFromParcel reads them back in that order. Any change to the fields must keep
 * the two sides matched.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EditAIApiReq(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("endpoint") val endpoint: String,
    @SerializedName("secret_key") val secretKey: String,
    @SerializedName("model_name") val modelName: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        writeString(name)
        writeString(endpoint)
        writeString(secretKey)
        writeString(modelName)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<EditAIApiReq> {
            override fun createFromParcel(source: Parcel) = source.run {
                // Each !! throws if a null string is found. This can only happen with a parcel not
                // produced by writeToParcel, since every property written here is non-null.
                EditAIApiReq(
                    id = readLong(),
                    name = readString()!!,
                    endpoint = readString()!!,
                    secretKey = readString()!!,
                    modelName = readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<EditAIApiReq>(size)
        }
    }
}
