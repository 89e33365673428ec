/*
 * Holds a user's public profile as sent by the server and converts it to and from the IM library's
 * User entity. toUser packs every field that User has no column for into a UserExtData JSON
 * string, and fromUser unpacks that string, so the two must keep UserExtData's fields in step. The
 * chat bubble is itself a JSON string, decoded on demand into ChatBubbleVo, which sets the message
 * text color. Level fields map to colors through LevelColors. Parcelling writes the fields in a
 * fixed order, with presence flags for nullable numbers.
 */
package com.veldevio.sirius.repository.api.user.vo

import app.glide.options.ImageDrawableCache
import level.LevelColors
import app.text2.StringUtils2

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable


import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.ui.manager.IMMsgPosType

open class BasisUserVo(
    @SerializedName("id")
    val id: Long,                                               // 用户id
    @SerializedName("display_id")
    var displayId: String,                                      // 用户展示id
    @SerializedName("vip_level")
    var vipLevel: Int,                                          // vip等级
    @SerializedName("nickname")
    var nickname: String?,                                      // 用户昵称
    @SerializedName("avatar")
    var avatar: String?,                                        // 用户头像路径
    @SerializedName("nick_color")
    var nickColor: String?,                                     // 昵称颜色
    @SerializedName("icon")
    var icon: String?,                                          // 图标
    @SerializedName("sex")
    var sex: Int?,                                              // 性别
    @SerializedName("is_auth")
    private var isAuth: Int?,                                   // 是否认证
    @SerializedName("bg_url")
    var bgUrl: String?,                                         // 背景图图片
    @SerializedName("signature")
    var signature: String?,                                     // 个人签名
    @SerializedName("avatar_frame")
    var avatarFrame: String?,                                   // 头像框路径
    @SerializedName("avatar_frame_scale")
    var avatarFrameScale: Float?,                               // 头像框缩放
    @SerializedName("chat_bubble")
    var chatBubble: String?,                                    // 聊天气泡路径
    @SerializedName("level")
    var level: Int?,
    @SerializedName("update_time")
    var updateTime: Long?,                                      // 修改时间
    @SerializedName("deleted")
    var deleted: Int?                                           // 是否删除
) : Parcelable {

    // Mirrors writeToParcel field by field. Each nullable number is preceded by an int flag, where
    // 0 means null and any other value means the number follows. Nullable strings rely on
    // readString returning null, and only displayId is forced non-null.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // isAuth is private, so callers read and change it only through this getter and setAuth.
    fun isAuth(): Int? {
        return isAuth
    }

    fun setAuth(isAuth: Int?) {
        this.isAuth = isAuth
    }

    // Decodes chatBubble with a new Gson on every call. A null or blank string gives null, and
    // Gson parse errors are not caught here.
    fun chatBubbleVo(): ChatBubbleVo? {
        val s = chatBubble ?: return null
        if (StringUtils2.isBlank(s)) return null
        return Gson().fromJson(s, ChatBubbleVo::class.java)
    }

    @Suppress("RedundantNullableReturnType")
    fun imMsgTextColor(posType: Int): Int? {
        val bubbleVo = chatBubbleVo() ?: return null
        val url = if (posType.equals(IMMsgPosType.Right.value)) {
            bubbleVo.chatRightUrl9
        } else {
            bubbleVo.chatLeftUrl9
        }
        ImageDrawableCache.loadDrawable(url) ?: return null

        return try {
            bubbleVo.chatTextColor?.let {
                Color.parseColor(it)
            }
        } catch (e: Exception) {
            null
        } ?: Color.WHITE
    }

    // 每10级一档，最高11档
    fun levelToColorLevel(level: Int): Int {
        // Levels of 0 or below map to tier 0.
        if (level <= 0) return 0

        // Integer division gives the tier: level 9 gives 1, level 10 gives 2, level 25 gives 3,
        // and level 100 or more gives 11 after the cap below.
        val num = 1 + level / 10
        return if (num > 11) {
            11
        } else {
            num
        }
    }

    // Null when level is unknown; otherwise the text has a space on each side, so level 7 gives "
    // Lv.7 ".
    fun levelText(): String? {
        return level?.let {
            " Lv.$it "
        }
    }

    // An unknown level is treated as 0, which gives tier 0.
    fun levelBgColor(): Int {
        val l = level ?: 0
        return LevelColors.colorOf(levelToColorLevel(l))
    }

    fun nextLevelText(): String? {
        return level?.let {
            " Lv.${it + 1} "
        }
    }

    // Colors the tier of level + 1, so an unknown level gives tier 1, and level 9 gives tier 2
    // because the next level is 10.
    fun nextLevelBgColor(): Int {
        val l = level ?: 0
        return LevelColors.colorOf(levelToColorLevel(l + 1))
    }

    fun toUser(): User {
        // When updateTime is null, IMCoreManager.severTime is used instead, and the same value
        // fills both time arguments below. Null goes in the sixth position, and the remaining
        // profile fields go into extData as UserExtData JSON, in that constructor's order.
        val updateT = updateTime ?: IMCoreManager.severTime
        return User(
            id,
            displayId,
            nickname ?: "",
            avatar,
            sex,
            null,
            Gson().toJson(
                UserExtData(
                    vipLevel, isAuth, bgUrl, signature, nickColor, icon, avatarFrame,
                    avatarFrameScale, chatBubble, level, deleted
                )
            ),
            updateT,
            updateT
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasisUserVo> {
            override fun createFromParcel(parcel: Parcel): BasisUserVo {
                return BasisUserVo(parcel)
            }

            override fun newArray(size: Int): Array<BasisUserVo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reverses toUser: id, displayId, nickname, avatar and sex come straight from User,
         * updateTime comes from user.mTime, and the rest comes from the extData JSON. Without
         * extData, vipLevel and isAuth default to 0 and the other extra fields stay null.
         */
        fun fromUser(user: User): BasisUserVo {
            var vipLevel = 0
            var isAuth: Int? = 0
            var bgUrl: String? = null
            var signature: String? = null
            var nickColor: String? = null
            var icon: String? = null
            var avatarFrame: String? = null
            var avatarFrameScale: Float? = null
            var chatBubble: String? = null
            var level: Int? = null
            var deleted: Int? = null
            user.extData?.let {
                val extData = Gson().fromJson(it, UserExtData::class.java)
                vipLevel = extData.vipLevel
                isAuth = extData.isAuth
                bgUrl = extData.bgUrl
                signature = extData.signature
                nickColor = extData.nickColor
                icon = extData.icon
                avatarFrame = extData.avatarFrame
                avatarFrameScale = extData.avatarFrameScale
                chatBubble = extData.chatBubble
                level = extData.level
                deleted = extData.deleted
            }
            return BasisUserVo(
                id = user.id,
                displayId = user.displayId,
                vipLevel = vipLevel,
                nickname = user.nickname,
                avatar = user.avatar,
                nickColor = nickColor,
                icon = icon,
                sex = user.sex,
                isAuth = isAuth,
                bgUrl = bgUrl,
                signature = signature,
                avatarFrame = avatarFrame,
                avatarFrameScale = avatarFrameScale,
                chatBubble = chatBubble,
                level = level,
                updateTime = user.mTime,
                deleted = deleted,
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(displayId)
            writeInt(vipLevel)
            writeString(nickname)
            writeString(avatar)
            writeString(nickColor)
            writeString(icon)
            // Each nullable number is written as a flag of 1 followed by the value, or as a lone 0
            // when null. The parcel constructor reads that flag first, so both sides must keep
            // this order.
            sex?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            isAuth?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            writeString(bgUrl)
            writeString(signature)
            writeString(avatarFrame)
            avatarFrameScale?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
            writeString(chatBubble)
            level?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
            updateTime?.let { writeInt(1); writeLong(it) } ?: writeInt(0)
            deleted?.let { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
