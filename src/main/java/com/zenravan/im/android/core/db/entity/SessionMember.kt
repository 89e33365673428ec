/*
 * Holds one user's membership record in a session, with Gson mapping each property to a snake_case
 * JSON key, and lets the record cross component or process boundaries as a Parcel. writeToParcel
 * and CREATOR.createFromParcel work as a pair: the reader must pull the eleven values back in
 * exactly the order and types the writer emitted them.
 */
package com.zenravan.im.android.core.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SessionMember(

    @SerializedName("session_id")
    var sessionId: Long,

    @SerializedName("user_id")
    var userId: Long,

    @SerializedName("role")
    var role: Int,

    @SerializedName("status")
    var status: Int,

    @SerializedName("mute")
    var mute: Int,

    @SerializedName("note_name")
    var noteName: String?,

    @SerializedName("note_avatar")
    var noteAvatar: String?,

    @SerializedName("ext_data")
    var extData: String?,

    @SerializedName("c_time")
    var cTime: Long,

    @SerializedName("m_time")
    var mTime: Long,

    @SerializedName("deleted")
    var deleted: Int

) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Any field added here or moved must be mirrored in createFromParcel, or the later values are
   * read from the wrong positions.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(sessionId)
    dest.writeLong(userId)
    dest.writeInt(role)
    dest.writeInt(status)
    dest.writeInt(mute)
    // writeString accepts null, so the three optional strings come back as null on the other side.
    dest.writeString(noteName)
    dest.writeString(noteAvatar)
    dest.writeString(extData)
    dest.writeLong(cTime)
    dest.writeLong(mTime)
    dest.writeInt(deleted)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SessionMember> = object : Parcelable.Creator<SessionMember> {
      override fun createFromParcel(parcel: Parcel): SessionMember {
        return SessionMember(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt()
        )
      }

      override fun newArray(size: Int): Array<SessionMember?> {
        return arrayOfNulls(size)
      }
    }
  }
}
