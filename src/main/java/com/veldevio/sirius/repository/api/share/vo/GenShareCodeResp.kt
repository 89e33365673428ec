/*
 * Response that carries the generated share URL plus optional invite text and image URL, mapped
 * from JSON by Gson and parcelled as three strings in a fixed order.
 */
package com.veldevio.sirius.repository.api.share.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GenShareCodeResp (
        @SerializedName("share_url")
        var shareUrl:String,
        @SerializedName("invite_info")
        var inviteInfo:String?,
        @SerializedName("share_image_url")
        var shareImageUrl:String?
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.shareUrl)
        // writeString accepts null and readString gives null back for it, so the two optional
        // strings need no separate presence flag, unlike the lists and smart entities elsewhere.
        parcel.writeString(this.inviteInfo)
        parcel.writeString(this.shareImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenShareCodeResp> {
        override fun createFromParcel(parcel: Parcel): GenShareCodeResp {
            val shareUrl = parcel.readString()!!
            val inviteInfo = parcel.readString()
            val shareImageUrl = parcel.readString()
            return GenShareCodeResp(shareUrl, inviteInfo, shareImageUrl)
        }

        override fun newArray(size: Int): Array<GenShareCodeResp?> {
            return arrayOfNulls(size)
        }
    }

}
