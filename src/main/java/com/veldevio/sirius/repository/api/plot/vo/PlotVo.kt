/*
 * Holds a plot with its settings, member counts, creator and role list as parsed by Gson, and
 * makes it a Parcelable for passing between Android components. writeToParcel writes every field
 * in constructor order, and createFromParcel reads them back positionally in that same order, so
 * both must change together with the constructor. Each nullable number is written as a 0 or 1
 * presence flag, followed by the value only when the flag is 1. canLook checks whether a given
 * user owns none of the plot's roles.
 */
package com.veldevio.sirius.repository.api.plot.vo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import java.util.ArrayList

open class PlotVo(
    // 物语id
    @SerializedName("id")
    val id: Long,

    // 标题
    @SerializedName("title")
    var title: String,

    // 头像
    @SerializedName("icon")
    var icon: String,

    // 故事内容
    @SerializedName("content")
    var content: String,

    // 备注
    @SerializedName("remark")
    var remark: String,

    // 状态
    @SerializedName("status")
    var status: Int,

    // 成员上限
    @SerializedName("member_count")
    var memberCount: Int,

    // 当前成员数量
    @SerializedName("current_count")
    var currentCount: Int,

    @SerializedName("create_time")
    val createTime: Long,

    // 模板id
    @SerializedName("template_id")
    val templateId: Long?,

    // 关联的会话id
    @SerializedName("session_id")
    val sessionId: Long?,

    // 创建者
    @SerializedName("creator")
    var creator: BasisUserVo?,

    // 角色信息
    @SerializedName("roles")
    var roles: List<PlotRoleVo>,

    // apiID
    @SerializedName("ai_api_id")
    var aiApiId: Long? = null,

    // 查看状态
    @SerializedName("look_status")
    var lookStatus: Int?,

    // 是否开启图片
    @SerializedName("image_mode")
    var imageMode: Int?,

    // 人格模式
    @SerializedName("personality_mode")
    var personalityMode: Int?,

    // 公开或私有
    @SerializedName("open")
    var open: Int?,

    // 加入方式
    @SerializedName("join_flag")
    var joinFlag: Int?,

    // 申请数量
    @SerializedName("apply_count")
    var applyCount: Int?,

    @SerializedName("deleted")
    var deleted: Int
):Parcelable{
    /**
     * The constructor arguments below are positional, so each read must match both the parameter
     * at that index and the write order. The default on aiApiId does not let it be skipped here.
     */
    companion object CREATOR : Parcelable.Creator<PlotVo> {
        override fun createFromParcel(parcel: Parcel) =
            PlotVo(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                if (parcel.readInt() == 0) {
                    // Flag 0 means templateId was null and no long follows. For templateId 5 the
                    // stream holds 1 and then 5.
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                parcel.readParcelable(PlotVo::class.java.classLoader),
                ArrayList<PlotRoleVo>().apply { repeat(parcel.readInt()) { add(parcel.readParcelable<PlotRoleVo>(PlotVo::class.java.classLoader)!!) } },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt(),
            )

        override fun newArray(size: Int): Array<PlotVo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(content)
        parcel.writeString(remark)
        parcel.writeInt(status)
        parcel.writeInt(memberCount)
        parcel.writeInt(currentCount)
        parcel.writeLong(createTime)
        if (templateId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // templateId is a val, so Kotlin smart-casts it after the null check. The var fields
            // further down need !! because a mutable property may change between the check and the
            // read.
            parcel.writeLong(templateId)
        }
        if (sessionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sessionId)
        }
        // writeParcelable accepts a null creator, and readParcelable returns it as null, which the
        // nullable creator parameter allows.
        parcel.writeParcelable(creator, flags)
        // 写入角色列表：先写数量，再逐个写入
        parcel.writeInt(roles.size)
        // The count written before this loop tells createFromParcel how many roles to read. With
        // three roles the stream holds 3 followed by three role parcels, and an empty list writes
        // only 0. Reading rebuilds an ArrayList and applies !! to each element.
        for (item in roles) {
            parcel.writeParcelable(item, flags)
        }
        if (aiApiId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(aiApiId!!)
        }

        // Each nullable Int from here on uses the same flag scheme. The order lookStatus,
        // imageMode, personalityMode, open, joinFlag, applyCount must match the reads.
        if (lookStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(lookStatus!!)
        }

        if (imageMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageMode!!)
        }

        if (personalityMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(personalityMode!!)
        }

        if (open == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(open!!)
        }

        if (joinFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(joinFlag!!)
        }

        if (applyCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(applyCount!!)
        }

        // deleted is non-null and is written last without a flag, matching the final readInt in
        // createFromParcel.
        parcel.writeInt(deleted)
    }

    /**
     * Returns false as soon as any role's user has the given id, and true otherwise, including
     * when roles is empty or no role has a user. With role users 7 and 9, canLook(9) is false and
     * canLook(5) is true.
     */
    fun canLook(userId: Long): Boolean {
        for (obj in roles) {
            if (obj.user?.id == userId) {
                return false
            }
        }
        return true
    }
}
