/*
 * Carries a recommendation card that points at one of four entity kinds: a user, a template, a
 * lantaRia or a group. parse builds it from JSON through Gson, and the Parcel constructor and
 * writeToParcel move it between components, so those two must read and write fields in the same
 * order. entityId, avatar and nickname derive display values from whichever entity is set. jump
 * opens the screen for that entity, but it checks the entities in a different order.
 */
package com.veldevio.sirius.im.modules.msg.sys

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.ui.handlers.GroupProfileFragment
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.solreTix.SolreTixActivity
import com.veldevio.sirius.ui.lantaRia.LantaRiaActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.base.utils.AppUtils

data class RecommendMsg(
    @SerializedName("title")
    val title: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("user")
    val user: BasisUserVo? = null,

    @SerializedName("template")
    val template: SolreTixVo? = null,

    @SerializedName("smart_entity")
    val lantaRia: LantaRiaVo? = null,

    @SerializedName("group")
    val group: GroupVo? = null,

    @SerializedName("is_popup")
    val isPopup: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. lantaRia comes back as a 0/1
     * presence flag followed by its inline data, and isPopup as an int where any non-zero value
     * means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(RecommendMsg::class.java.classLoader),
        parcel.readParcelable(RecommendMsg::class.java.classLoader),
        parcel.readInt().let { if (it == 0) null else LantaRiaVo.CREATOR.createFromParcel(parcel) },
        parcel.readParcelable(RecommendMsg::class.java.classLoader),
        parcel.readInt() != 0
    )

    /**
     * Picks the first non-null of user, template, lantaRia, group, in that order. Returns an
     * empty string when all four are null.
     */
    fun entityId(): String =
        user?.let { it.id.toString() }
            ?: (template?.let { it.id.toString() }
                ?: (lantaRia?.let { it.id.toString() } ?: (group?.let { it.id.toString() } ?: "")))

    /**
     * Once user is non-null this returns a value, even an empty one, because the let never yields
     * null. For example, a user with a null avatar plus a group with an avatar gives an empty
     * string, not the group's avatar.
     */
    fun avatar(): String = user?.let { it.avatar ?: "" }
        ?: (template?.icon ?: (lantaRia?.avatar ?: (group?.avatar ?: "")))

    /**
     * Same chain as avatar: a user with a null nickname yields an empty string, and the template
     * title, lantaRia nickname and group name are not consulted.
     */
    fun nickname(): String = user?.let { it.nickname ?: "" }
        ?: (template?.title ?: (lantaRia?.nickname ?: (group?.name ?: "")))

    /**
     * Checks user, group, lantaRia, template in that order, which is not the order entityId(),
     * avatar() and nickname() use. Does nothing when all four are null.
     */
    fun jump(context: Context) {
        // Only the first matching branch runs, so a message carrying both user and group opens the
        // user preview alone.
        when {
            user != null -> {
                UserInfoPreviewActivity.Starter.start(context, user, false)
            }
            group != null -> {
                // The group sheet needs a FragmentActivity to host it; any other Context returns
                // silently without opening anything.
                val activity = context as? FragmentActivity ?: return
                val bundle = Bundle().apply {
                    putParcelable("group", group)
                }
                // The sheet height is 500dp converted to pixels for the current display.
                SheetContainerFragment.Launcher.show(
                    activity,
                    GroupProfileFragment::class.java,
                    "requestJoin",
                    AppUtils.dp2px(500f),
                    bundle
                )
            }
            lantaRia != null -> {
                LantaRiaActivity.LantaRiaLauncher.start(context, lantaRia, false)
            }
            template != null -> {
                SolreTixActivity.start(context, template, false, false)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(template, flags)
        // lantaRia is written inline behind a 0/1 flag instead of through writeParcelable, so the
        // reading side calls LantaRiaVo.CREATOR directly and no class name is stored for it.
        if (lantaRia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lantaRia.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(group, flags)
        parcel.writeInt(if (isPopup) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendMsg> = object : Parcelable.Creator<RecommendMsg> {
            override fun createFromParcel(parcel: Parcel): RecommendMsg {
                return RecommendMsg(parcel)
            }

            override fun newArray(size: Int): Array<RecommendMsg?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Any exception Gson throws, such as on malformed JSON, becomes null, and nothing is
         * logged.
         */
        fun parse(text: String): RecommendMsg? = try {
            Gson().fromJson(text, RecommendMsg::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
