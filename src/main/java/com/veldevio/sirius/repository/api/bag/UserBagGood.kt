/*
 * Describes one item in a user's bag: display text, rarity, expiry, an equipped flag, optional
 * frame and animation data, timestamps and amount. writeToParcel emits the fourteen fields in
 * declaration order, and the parcel constructor reads them back in the same sequence. The nullable
 * avatarFrameScale is preceded by a 0/1 marker because a Parcel has no null form for a double,
 * whereas nullable strings are written directly.
 */
package com.veldevio.sirius.repository.api.bag

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UserBagGood(
    @SerializedName("assetId")
    val assetId: String,                // 物品ID
    @SerializedName("name")
    val name: String,                   // 物品名称
    @SerializedName("description")
    val description: String,            // 物品描述
    @SerializedName("icon")
    val icon: String,                   // 物品图标
    @SerializedName("rank")
    val rank: String,                   // 稀有度等级
    @SerializedName("use_description")
    val useDescription: String,         // 使用描述
    @SerializedName("expired_time")
    val expiredTime: Long,              // 过期时间
    @SerializedName("is_wear")
    val isWear: Int,                    // 是否装备
    @SerializedName("avatar_frame_scale")
    val avatarFrameScale: Double?,      // 头像框比例（若有）
    @SerializedName("animate_url")
    val animateUrl: String?,            // 动画地址（若有）
    @SerializedName("json_config")
    val jsonConfig: String?,            // 配置 JSON
    @SerializedName("create_time")
    val createTime: Long,               // 创建时间戳
    @SerializedName("update_time")
    val updateTime: Long,               // 更新时间戳
    @SerializedName("amount")
    val amount: Long                    // 拥有数量
) : Parcelable {
    /**
     * Every read must match the write order. The six leading strings use !!, so a null there
     * throws. The Double is read only when the marker before it is nonzero: marker 1 followed by
     * 1.5 gives avatarFrameScale 1.5, while marker 0 gives null and consumes no double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(assetId)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(rank)
        parcel.writeString(useDescription)
        parcel.writeLong(expiredTime)
        // isWear is kept as an Int, not a Boolean, so it is written and read with writeInt and
        // readInt like any other number.
        parcel.writeInt(isWear)
        // The marker must come before the value. Writing only 0 for null, and 1 followed by the
        // double otherwise, keeps the reader in step, since the reader uses this marker to decide
        // whether to read a double.
        if (avatarFrameScale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(avatarFrameScale)
        }
        parcel.writeString(animateUrl)
        parcel.writeString(jsonConfig)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeLong(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static creator field it looks up when
     * unparcelling this class.
     */
    companion object CREATOR : Parcelable.Creator<UserBagGood> {
        override fun createFromParcel(parcel: Parcel): UserBagGood {
            return UserBagGood(parcel)
        }

        override fun newArray(size: Int): Array<UserBagGood?> {
            return arrayOfNulls(size)
        }
    }
}
