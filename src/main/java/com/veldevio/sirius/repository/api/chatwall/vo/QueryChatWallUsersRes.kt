/*
 * Wraps the list of chat-wall entries returned by a query under the JSON key chat_wall_users. In a
 * parcel it is written as a count followed by each entry. The creator reads that count and then
 * exactly that many entries, so both sides must keep this layout.
 */
package com.veldevio.sirius.repository.api.chatwall.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class QueryChatWallUsersRes(
    @SerializedName("chat_wall_users")
    val chatWallUsers: List<ChatWallUserVo>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // size first, then each element
        dest.writeInt(chatWallUsers.size)
        for (user in chatWallUsers) {
            dest.writeParcelable(user, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryChatWallUsersRes> = QueryChatWallUsersResCreator()
    }

    class QueryChatWallUsersResCreator : Parcelable.Creator<QueryChatWallUsersRes> {
        override fun createFromParcel(source: Parcel): QueryChatWallUsersRes {
            // The size written first decides how many entries are read, so an empty list writes 0
            // and gives back an empty ArrayList.
            val size = source.readInt()
            val userList: MutableList<ChatWallUserVo> = ArrayList(size)
            repeat(size) {
                // Each entry was written with writeParcelable, so it is read back through its own
                // CREATOR. The !! throws if a slot holds null.
                userList.add(source.readParcelable<ChatWallUserVo>(QueryChatWallUsersRes::class.java.classLoader)!!)
            }

            return QueryChatWallUsersRes(chatWallUsers = userList)
        }

        override fun newArray(size: Int): Array<QueryChatWallUsersRes?> {
            return arrayOfNulls(size)
        }
    }
}
