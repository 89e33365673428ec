/*
 * Request body naming the user to like on the chat wall. Gson sends it as like_user_id, and in a
 * parcel it is stored as a single long.
 */
package com.veldevio.sirius.repository.api.chatwall.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class PostChatWallLikeReq(
    @SerializedName("like_user_id")
    val likeUserId: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(likeUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostChatWallLikeReq> = PostChatWallLikeReqCreator()
    }

    class PostChatWallLikeReqCreator : Parcelable.Creator<PostChatWallLikeReq> {
        override fun createFromParcel(source: Parcel): PostChatWallLikeReq {
            // Reads back the single long that writeToParcel wrote, which is the only field, so the
            // read order cannot drift from the write order.
            return PostChatWallLikeReq(source.readLong())
        }

        override fun newArray(size: Int): Array<PostChatWallLikeReq?> {
            return arrayOfNulls(size)
        }
    }
}
