/*
 * Handles shared-group messages in the chat. Rows get a bubble with ShareGroupMsgView, the list
 * description is a fixed string, and a tap shows the group's profile in a sheet. The tap first
 * looks for a cached GroupVo under the group's cache key and uses it while the entry's time is
 * still ahead of the server time. Otherwise it asks GroupService for the group detail and shows
 * the sheet once a response arrives.
 */
package com.veldevio.sirius.im.modules.msg.share.group

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.AppSession
import app.push.CacheKeys
import app.ui.handlers.GroupProfileFragment
import app2.MessageType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.group.vo.GroupVo
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import group.GroupService

class ShareGroupMessageProvider : IMBaseMessageIVProvider() {

    override fun messageType(): Int = MessageType.ShareGroup.value

    override fun hasBubble(): Boolean = true

    override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView = ShareGroupMsgView(context)

    override fun msgDesc(msg: Message): String {
        return ContextCompat.getString(IMCoreManager.app, R.string.share_to_group)
    }

    /**
     * Opens the group's profile sheet, from the cache or once the group is fetched. The click is
     * always consumed.
     */
    override fun onMsgBodyClick(context: Context, msg: Message, session: Session?, originView: View, sender: IMMsgSender?): Boolean {
        // Malformed content, or a context that is not a FragmentActivity, ends the tap with
        // nothing shown.
        val shareMsg = ShareGroupMsg.parse(msg.content ?: "") ?: return true
        val activity = context as? FragmentActivity ?: return true
        val cache = IMCoreManager.getCacheMap()[CacheKeys.key(shareMsg.id, "group/")]
        // cache.time is treated as an expiry. An entry whose time is at or before the server time
        // is ignored, and so is cached data that is not a GroupVo.
        val group = if (cache != null && cache.time > IMCoreManager.getSeverTime()) cache.data as? GroupVo else null
        if (group != null) {
            showGroup(activity, group)
            return true
        }
        // A null response shows nothing, and errors go to BaseSubscriber's own handling.
        GroupService.getGroupDetail(AppSession.groupApi, shareMsg.id).compose(RxTransform.flowableToMain())
            .subscribe(object : BaseSubscriber<QueryGroupRes?>() {
                override fun onNext(t: QueryGroupRes?) {
                    t?.let { showGroup(activity, it.group) }
                }
            })
        return true
    }

    private fun showGroup(activity: FragmentActivity, group: GroupVo) {
        val bundle = Bundle().apply {
            putParcelable("group", group)
        }
        // The group is parceled under the key "group" for GroupProfileFragment.
        SheetContainerFragment.Launcher.show(activity, GroupProfileFragment::class.java, "requestJoin", AppUtils.dp2px(500f), bundle)
    }
}
