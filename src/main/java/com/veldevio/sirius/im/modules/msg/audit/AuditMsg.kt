/*
 * Holds an audit task message: its title, task id, text, optional detail link, status, optional
 * expiry and action buttons. It is decoded from JSON by Gson and passed as a Parcelable.
 * writeToParcel and the private creator must keep the same field order. The optional expiry is
 * written behind a 0/1 presence flag, and the buttons are written as a count followed by each
 * button's own fields.
 */
package com.veldevio.sirius.im.modules.msg.audit

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class AuditMsg(
    @SerializedName("title") val title: String,
    @SerializedName("task_id") var taskId: Long,
    @SerializedName("content") var content: String,
    @SerializedName("h5_detail_url") var h5DetailUrl: String?,
    @SerializedName("status") var status: Int,
    @SerializedName("expire_time") var expireTime: Long?,
    @SerializedName("buttons") var buttons: List<AuditMsgButton>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeLong(taskId)
        dest.writeString(content)
        dest.writeString(h5DetailUrl)
        dest.writeInt(status)

        // A Long cannot be written as null, so a flag int comes first. A 0 means no expiry, and a
        // 1 means a long value follows.
        if (expireTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(expireTime!!)
        }

        // Buttons are written inline through AuditMsgButton.writeToParcel and read back through
        // AuditMsgButton.CREATOR, so both formats must stay aligned.
        dest.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(dest, flags)
        }
    }

    private class AuditMsgCreator : Parcelable.Creator<AuditMsg> {
        override fun createFromParcel(parcel: Parcel): AuditMsg {
            val title = parcel.readString()!!
            val taskId = parcel.readLong()
            val content = parcel.readString()!!
            val h5DetailUrl = parcel.readString()
            val status = parcel.readInt()
            val nonNull = parcel.readInt() != 0
            val expireTime = if (nonNull) parcel.readLong() else null
            val buttonsSize = parcel.readInt()
            // The count only presizes the list. A count of 2 reads two button records one after
            // another from the same parcel position.
            val buttons = ArrayList<AuditMsgButton>(buttonsSize)
            0.until(buttonsSize).forEach { _ ->
                AuditMsgButton.CREATOR.createFromParcel(parcel)?.let { button ->
                    buttons.add(button)
                }
            }
            return AuditMsg(title, taskId, content, h5DetailUrl, status, expireTime, buttons)
        }

        override fun newArray(size: Int): Array<out AuditMsg?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuditMsg> = AuditMsgCreator()

        /**
         * Returns null on malformed JSON instead of throwing.
         */
        fun parse(message: String?): AuditMsg? {
            return try {
                Gson().fromJson(message, AuditMsg::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
