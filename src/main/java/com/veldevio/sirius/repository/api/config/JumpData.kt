/*
 * Describes a navigation target with an optional type, data string and title, read from JSON via
 * Gson and parceled with a presence flag before the nullable type. doJumpAction acts on type
 * alone, and idFromData parses data as a numeric id.
 */
package com.veldevio.sirius.repository.api.config

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.ui.group.CreateGroupActivity

data class JumpData(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("data")
    val data: String?,
    @SerializedName("title")
    val title: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable type is prefixed with a presence flag
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        dest.writeString(data)
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun doJumpAction(ctx: Context): Boolean {
        // Only type 4 opens CreateGroupActivity and returns true. Any other value, including null,
        // starts nothing and returns false, so the caller can fall back to its own handling.
        when (type) {
            4 -> {
                ctx.startActivity(
                    Intent(ctx, CreateGroupActivity::class.java)
                )
                return true
            }
            else -> return false
        }
    }

    /**
     * Yields null when data is null or not a valid Long. For example, "42" gives 42 and "abc"
     * gives null.
     */
    val idFromData: Long?
        get() = data?.toLongOrNull()

    companion object CREATOR : Parcelable.Creator<JumpData> {
        override fun createFromParcel(parcel: Parcel): JumpData {
            return JumpData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<JumpData?> {
            return arrayOfNulls(size)
        }
    }
}
