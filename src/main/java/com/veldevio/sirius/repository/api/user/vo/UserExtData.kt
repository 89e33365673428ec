/*
 * Extra display attributes of a user, mostly optional, parsed by Gson from snake_case keys and
 * Parcelable. writeToParcel emits vipLevel as a plain int. Each nullable Int or Float gets a 0/1
 * flag, followed by the value only when it is present. Each String is written directly, since
 * Parcel encodes null strings itself. The parcel constructor mirrors that sequence argument by
 * argument, so adding, removing or reordering a property means editing both sides at the same
 * position.
 */
package com.veldevio.sirius.repository.api.user.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param isAuth 已认证 0 否 1 是
 * @param bgUrl 系统默认背景
 * @param signature 签名
 * @param nickColor 昵称颜色
 * @param icon 荣耀icon
 * @param avatarFrame 头像框
 * @param avatarFrameScale 头像框缩放比例 大于等于0的数字，1表示正常尺寸，小于1表示缩小，大于1表示放大
 * @param chatBubble 聊天背景框
 * @param deleted 被删除用户 1 是 0否
 * */
class UserExtData(
    @SerializedName("vip_level")
    val vipLevel: Int,
    @SerializedName("is_auth")
    var isAuth: Int?,
    @SerializedName("bg_url")
    var bgUrl: String?,
    @SerializedName("signature")
    val signature: String?,
    @SerializedName("nick_color")
    var nickColor: String?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("avatar_frame")
    var avatarFrame: String?,
    @SerializedName("avatar_frame_scale")
    var avatarFrameScale: Float?,
    @SerializedName("chat_bubble")
    var chatBubble: String?,
    @SerializedName("level")
    var level: Int?,
    @SerializedName("is_deleted")
    var deleted: Int? = null,
): Parcelable {
    /**
     * Each flag-guarded argument reads its flag first and reads the value only when the flag is
     * nonzero. For example, isAuth = null is written as one 0 and consumes one int, while isAuth =
     * 1 is written as 1 then 1 and consumes two ints. avatarFrameScale reads a float after its
     * flag, not an int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        parcel.writeInt(vipLevel)
        // Copying the var into a local lets Kotlin smart-cast it to non-null for writeInt, since
        // the property itself could change between the check and the use.
        val isAuth = this.isAuth
        if (isAuth == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isAuth)
        }
        parcel.writeString(bgUrl)
        parcel.writeString(signature)
        parcel.writeString(nickColor)
        parcel.writeString(icon)
        parcel.writeString(avatarFrame)
        // The scale goes out through writeFloat, which must match the readFloat in the
        // constructor.
        val avatarFrameScale = this.avatarFrameScale
        if (avatarFrameScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(avatarFrameScale)
        }
        parcel.writeString(chatBubble)
        val level = this.level
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        // deleted is the last field, so its null branch can return early, and the present branch
        // falls through to write the value.
        val deleted = this.deleted
        if (deleted == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(deleted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserExtData> {
        override fun createFromParcel(parcel: Parcel): UserExtData {
            return UserExtData(parcel)
        }

        override fun newArray(size: Int): Array<UserExtData?> {
            return arrayOfNulls(size)
        }
    }

}
