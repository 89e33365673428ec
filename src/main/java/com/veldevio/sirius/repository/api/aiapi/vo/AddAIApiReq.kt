/*
 * Carries the four strings sent to add an API, under the JSON keys in the annotations. Its parcel
 * form is those strings in declared order, and createFromParcel reads them back in that same
 * order.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddAIApiReq(
    @SerializedName("name") val name: String,
    @SerializedName("endpoint") val endpoint: String,
    @SerializedName("secret_key") val secretKey: String,
    @SerializedName("model_name") val modelName: String,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(name)
        writeString(endpoint)
        writeString(secretKey)
        writeString(modelName)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<AddAIApiReq> {
            // Each !! throws if the parcel has null in that slot. The writer only ever writes the
            // non-null properties, so a parcel from writeToParcel never holds null here.
            override fun createFromParcel(source: Parcel) = source.run {
                AddAIApiReq(
                    name = readString()!!,
                    endpoint = readString()!!,
                    secretKey = readString()!!,
                    modelName = readString()!!,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AddAIApiReq>(size)
        }
    }
}
