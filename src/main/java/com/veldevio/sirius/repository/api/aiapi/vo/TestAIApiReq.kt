/*
 * Request body that holds the endpoint, secret key and model name for a test call, with Gson keys
 * and Parcel support.
 */
package com.veldevio.sirius.repository.api.aiapi.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TestAIApiReq(
    @SerializedName("endpoint")
    val endpoint: String,

    @SerializedName("secret_key")
    val secretKey: String,

    @SerializedName("model_name")
    val modelName: String
) : Parcelable {
    /**
     * Reads the three strings in the order they were written. The !! throws if a null string comes
     * back, since every field is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endpoint)
        parcel.writeString(secretKey)
        parcel.writeString(modelName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TestAIApiReq> {
        override fun createFromParcel(parcel: Parcel): TestAIApiReq {
            return TestAIApiReq(parcel)
        }

        override fun newArray(size: Int): Array<TestAIApiReq?> {
            return arrayOfNulls(size)
        }
    }
}
