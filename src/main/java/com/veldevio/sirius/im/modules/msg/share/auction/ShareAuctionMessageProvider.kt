/*
 * Adds the share-auction message type to the IM UI with a bubble body view, a fixed list
 * description and a tap handler. A tap reads the auction id from the message JSON. It then opens
 * the detail screen from an unexpired cache entry under "auction/<id>". Otherwise it queries the
 * auction API and hands the result to ShareAuctionDetailSubscriber on the main thread.
 */
package com.veldevio.sirius.im.modules.msg.share.auction

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.ui.auction.AuctionDetailActivity
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.IMCache
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.protocol.IMBaseMessageIVProvider
import com.zenravan.im.android.ui.protocol.internal.IMMsgSender
import app2.MessageType

class ShareAuctionMessageProvider : IMBaseMessageIVProvider() {

  override fun messageType() = MessageType.ShareAuction.value

  override fun onMsgBodyClick(
    context: Context,
    msg: Message,
    session: Session?,
    originView: View,
    sender: IMMsgSender?
  ): Boolean {
    msg.content?.let {
      ShareAuctionMsg.parse(it)?.run {
        // Nothing happens unless the context is a BaseActivity, since both launch paths need one.
        val activity = if (context is BaseActivity) context else null

        if (activity != null) {
          // Cached entries are only used until their stored time has passed
          val cacheKey = "auction/$id"
          var auction: AuctionVo? = null
          val cache: IMCache? = IMCoreManager.getCacheMap()[cacheKey]
          if (cache != null) {
            // Expiry is compared with server time, not device time. An expired entry is removed,
            // so the next tap queries again. Cached data that is not an AuctionVo also falls
            // through to the query.
            if (cache.time > IMCoreManager.getSeverTime()) {
              auction = cache.data as? AuctionVo
            } else {
              IMCoreManager.getCacheMap().remove(cacheKey)
            }
          }

          if (auction != null) {
            AuctionDetailActivity.AuctionLauncher.start(activity, auction)
          } else {
            AppSession.auctionApi.queryAuctionDetail(this.id)
              .compose(RxTransform.flowableToMain())
              .subscribeWith(ShareAuctionDetailSubscriber(activity))
          }
        }
      }
    }
    // The tap is reported as handled even when the content is missing or cannot be parsed.
    return true
  }

  override fun msgDesc(msg: Message): String {
    return ContextCompat.getString(IMCoreManager.app, R.string.buy_share_auction_msg_desc)
  }

  override fun msgBodyView(context: Context, position: IMMsgPosType): IMsgBodyView {
    return ShareAuctionMsgView(context)
  }

  override fun hasBubble() = true
}
