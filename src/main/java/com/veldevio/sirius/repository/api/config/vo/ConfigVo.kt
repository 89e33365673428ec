/*
 * Carries the startup configuration that Gson fills from JSON, and moves it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel walk the fields in the
 * same order, so a field added, removed or moved must change in both places at once. Nullable
 * numbers and lists go through the private Parcel extensions at the end of the file, which put a
 * 0/1 presence marker before the value; roleCategories goes through the typed-item pair, which
 * writes a size but no marker. Besides transport, the class collects the AI user ids and decodes
 * the enableFlag bit mask into per-feature switches.
 */
package com.veldevio.sirius.repository.api.config.vo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaCategoryVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo

/**
 * 启动页信息
 */
open class ConfigVo(
    @SerializedName("agreementPrivacy")
    val agreementPrivacy: String?,
    @SerializedName("agreementRegister")
    val agreementRegister: String?,
    @SerializedName("agreementCoinRecharge")
    val agreementCoinRecharge: String?,
    @SerializedName("agreementVipRecharge")
    val agreementVipRecharge: String?,
    @SerializedName("signRewardText")
    val signRewardText: String?,
    /**
     *商店评论奖励
     */
    @SerializedName("appstoreCommentReward")
    val appstoreCommentReward: Int?,
    /**
     *ai男性用户列表
     */
    @SerializedName("maleAIUsers")
    val maleAIUsers: List<BasisUserVo>?,
    /**
     *ai女生用户列表
     */
    @SerializedName("femaleAIUsers")
    val femaleAIUsers: List<BasisUserVo>?,
    /**
     *应用最新版本
     */
    @SerializedName("newVersion")
    val newVersion: String?,
    @SerializedName("newVersionContent")
    var newVersionContent: String?,
    @SerializedName("newVersionForceUpdate")
    var newVersionForceUpdate: Int?,
    @SerializedName("packageUrl")
    var packageUrl: String?,
    @SerializedName("packageSize")
    var packageSize: String?,

    /**
     *默认男生头像
     */
    @SerializedName("defaultBoyAvatar")
    val defaultBoyAvatar: String?,
    /**
     *默认女生头像
     */
    @SerializedName("defaultGirlAvatar")
    val defaultGirlAvatar: String?,
    @SerializedName("templateUsedReward")
    val templateUsedReward: Int?,
    @SerializedName("lantaRiaUseReward")
    val lantaRiaUseReward: Int?,
    @SerializedName("templateCreateReward")
    val templateCreateReward: Int?,

    @SerializedName("enableFlag")
    var enableFlag: Long?,
    @SerializedName("inviteRewardText")
    var inviteRewardText: String?,
    @SerializedName("manual")
    var manual: String?,
    @SerializedName("lantaRiaManual")
    var lantaRiaManual: String?,
    @SerializedName("vipUrl")
    var vipUrl: String?,
    @SerializedName("rechargeUrl")
    var rechargeUrl: String?,
    @SerializedName("groupHallUrl")
    var groupHallUrl: String?,
    @SerializedName("roleCategories")
    var roleCategories: List<LantaRiaCategoryVo>,
    @SerializedName("thumbMaxSize")
    var thumbMaxSize: Int?,//缩略图最大尺寸
    @SerializedName("sourceMaxSize")
    var sourceMaxSize: Int?,//原图最大尺寸
    @SerializedName("templateSize")
    var templateSize: Int?,//模板大小
    @SerializedName("roleHelpUrl")
    var roleHelpUrl: String?,
    @SerializedName("plotHelpUrl")
    var plotHelpUrl: String?,
    @SerializedName("userBagUrl")
    var userBagUrl: String?,
    @SerializedName("galvoVioUrl")
    var galvoVioUrl: String?,

    @SerializedName("activityBanners")
    var activityBanners: List<ActivityBannerVo>?,

    @SerializedName("giftIncludeAI")
    var giftIncludeAI: Int?,

    @SerializedName("aiImageH5")
    var aiImageH5: String?,
    @SerializedName("userIntimacyUrl")
    var userIntimacyUrl: String?,
    @SerializedName("inviteUrl")
    var inviteUrl: String?,
) : Parcelable {
    // Fields are written in constructor order; strings use writeString, which takes null directly,
    // while Int?, Long? and lists use the marker helpers so that a null survives the round trip.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agreementPrivacy)
        parcel.writeString(agreementRegister)
        parcel.writeString(agreementCoinRecharge)
        parcel.writeString(agreementVipRecharge)
        parcel.writeString(signRewardText)
        parcel.writeNullableInt(appstoreCommentReward)
        // Each user goes through writeParcelable, which records the class name, so the reader
        // rebuilds it without being handed a creator.
        parcel.writeNullableParcelableList(maleAIUsers, flags)
        parcel.writeNullableParcelableList(femaleAIUsers, flags)
        parcel.writeString(newVersion)
        parcel.writeString(newVersionContent)
        parcel.writeNullableInt(newVersionForceUpdate)
        parcel.writeString(packageUrl)
        parcel.writeString(packageSize)
        parcel.writeString(defaultBoyAvatar)
        parcel.writeString(defaultGirlAvatar)
        parcel.writeNullableInt(templateUsedReward)
        parcel.writeNullableInt(lantaRiaUseReward)
        parcel.writeNullableInt(templateCreateReward)
        // enableFlag travels as a marker int plus a long, matching readNullableLong in the
        // creator.
        parcel.writeNullableLong(enableFlag)
        parcel.writeString(inviteRewardText)
        parcel.writeString(manual)
        parcel.writeString(lantaRiaManual)
        parcel.writeString(vipUrl)
        parcel.writeString(rechargeUrl)
        parcel.writeString(groupHallUrl)
        // roleCategories is non-null and written without a presence marker or class names, so it
        // must be read back through LantaRiaCategoryVo.CREATOR.
        parcel.writeTypedItems(roleCategories, flags)
        parcel.writeNullableInt(thumbMaxSize)
        parcel.writeNullableInt(sourceMaxSize)
        parcel.writeNullableInt(templateSize)
        parcel.writeString(roleHelpUrl)
        parcel.writeString(plotHelpUrl)
        parcel.writeString(userBagUrl)
        parcel.writeString(galvoVioUrl)
        parcel.writeNullableParcelableList(activityBanners, flags)
        parcel.writeNullableInt(giftIncludeAI)
        parcel.writeString(aiImageH5)
        parcel.writeString(userIntimacyUrl)
        parcel.writeString(inviteUrl)
    }

    override fun describeContents() = 0

    // Adds female AI user ids first, then male ones, to an insertion-ordered set. An id found in
    // both lists appears once, at its female position. The set is empty when both lists are null.
    fun allAIUIds(): Set<Long> {
        val aiUserIds = LinkedHashSet<Long>()
        femaleAIUsers?.forEach {
            aiUserIds.add(it.id)
        }
        maleAIUsers?.forEach {
            aiUserIds.add(it.id)
        }
        return aiUserIds
    }

    // 是否支持在线阅读
    fun enableRead(): Boolean {
        // A null enableFlag counts as 0, so every switch reports false. Infix and binds tighter
        // than !=, so each switch tests one bit; for enableFlag = 5 (0b101) this bit 0 is set and
        // reading is on.
        return (enableFlag ?: 0L) and 0b00001 != 0L
    }

    // 是否支持在线剧情
    fun enablePlotHall(): Boolean {
        // Bit 1 (value 2): false for enableFlag = 5, true for 6.
        return (enableFlag ?: 0L) and 0b00010 != 0L
    }

    // 是否支持语音聊天
    fun enableAIVoice(): Boolean {
        // Bit 2 (value 4): true for enableFlag = 5, false for 3.
        return (enableFlag ?: 0L) and 0b00100 != 0L
    }

    //是否支持搜索角色
    fun enableSearch(): Boolean {
        // Bit 3 (value 8): true for enableFlag = 12, false for 7.
        return (enableFlag ?: 0L) and 0b01000 != 0L
    }

    //是否支持视频通话
    fun enableLiveCall(): Boolean {
        // Bit 4 (value 16): true for enableFlag = 16, false for 15.
        return (enableFlag ?: 0L) and 0b10000 != 0L
    }

    //是否支持拍卖
    fun enableAuction(): Boolean {
        // Bit 5 (value 32): true for enableFlag = 33, false for 31.
        return (enableFlag ?: 0L) and 0b100000 != 0L
    }

    //是否支持视频连线
    fun enableLiveMatch(): Boolean {
        // Bit 6 (value 64): enableFlag = 127 turns on this switch and all six lower ones.
        return (enableFlag ?: 0L) and 0b1000000 != 0L
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigVo> {
            // Arguments are positional and must follow writeToParcel exactly; a skipped or swapped
            // read shifts every later value into the wrong field. The second list's element type
            // is inferred from the femaleAIUsers parameter.
            override fun createFromParcel(parcel: Parcel) = ConfigVo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readNullableParcelableList<BasisUserVo>(),
                parcel.readNullableParcelableList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableInt(),
                parcel.readNullableInt(),
                parcel.readNullableInt(),
                parcel.readNullableLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readTypedItems(LantaRiaCategoryVo.CREATOR),
                parcel.readNullableInt(),
                parcel.readNullableInt(),
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readNullableParcelableList<ActivityBannerVo>(),
                parcel.readNullableInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ConfigVo>(size)
        }
    }
}

// Nullable values are written with a leading 0 (absent) / 1 (present) marker.
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/**
 * The marker is read before the value, so a null consumes one int and a present value consumes
 * two.
 */
private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

private fun Parcel.writeNullableLong(value: Long?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeLong(value)
    }
}

/**
 * A null costs one int; a present value costs an int marker plus a long.
 */
private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

/**
 * Layout is marker, then size, then each item with its class name. A null list writes only 0, and
 * an empty list writes 1 and then 0.
 */
private fun Parcel.writeNullableParcelableList(list: List<Parcelable>?, flags: Int) {
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            writeParcelable(item, flags)
        }
    }
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
private fun <T : Parcelable> Parcel.readNullableParcelableList(): List<T>? {
    if (readInt() == 0) {
        return null
    }
    // The size read here presizes the list and tells how many parcelables follow.
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) {
        // Class names resolve through the class loader that loaded ConfigVo; the unchecked cast
        // relies on the writer having stored elements of type T.
        list.add(readParcelable<T>(ConfigVo::class.java.classLoader) as T)
    }
    return list
}

// Items are written without class name, read back through the given creator.
private fun <T : Parcelable> Parcel.writeTypedItems(list: List<T>, flags: Int) {
    writeInt(list.size)
    for (item in list) {
        item.writeToParcel(this, flags)
    }
}

/**
 * Mirrors writeTypedItems by reading the count, then building each item with the creator. A count
 * of 0 yields an empty list, never null, which suits the non-null roleCategories.
 */
private fun <T> Parcel.readTypedItems(creator: Parcelable.Creator<T>): List<T> {
    val size = readInt()
    val list = ArrayList<T>(size)
    repeat(size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}
