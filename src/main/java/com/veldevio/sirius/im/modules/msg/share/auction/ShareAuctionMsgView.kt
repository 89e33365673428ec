/*
 * Renders a share-auction bubble showing the auction's icon, name, current price and end time.
 * setMessage parses the auction id and clears stale content when the id changes. If the message
 * processor already holds the auction, it binds at once. Otherwise it observes the
 * "ShareAuctionMsg" event channel and binds any published auction whose id matches auctionId.
 * Detaching the view removes that listener.
 */
package com.veldevio.sirius.im.modules.msg.share.auction

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.db.entity.Message
import com.zenravan.im.android.core.db.entity.Session
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.ui.fragment.view.IMsgBodyView
import com.zenravan.im.android.ui.manager.IMMsgPosType
import com.zenravan.im.android.ui.manager.IMUIManager
import com.zenravan.im.android.ui.protocol.internal.IMMsgVHOperator
import com.zenravan.im.android.ui.utils.withAlpha
import app.ui.binding.ItemStatsBinding
import app.message.share.AuctionShareProcessor
import java.text.SimpleDateFormat
import java.util.Date

class ShareAuctionMsgView @JvmOverloads constructor(
  context: Context
) : RelativeLayout(context), IMsgBodyView {
  /**
   * Styling is set once at inflation, and colors fall back to gray when no UI resource provider is
   * set.
   */
  private val binding = ItemStatsBinding.bind(LayoutInflater.from(context).inflate(R.layout.item_stats, this, true)).apply {
    headerLayout.setGradientShape(
      withAlpha(Color.BLACK, 0.2f),
      withAlpha(Color.BLACK, 0.72f),
      floatArrayOf(0f, 0f, 0f, 0f),
      false
    )

    divider.setBackgroundColor(
      IMUIManager.getUiResourceProvider()?.lineColor() ?: Color.parseColor("#888888")
    )

    firstValueText.setTextColor(
      IMUIManager.getUiResourceProvider()?.tipTextColor() ?: Color.parseColor("#999999")
    )
    fourthValueText.setTextColor(Color.WHITE)
    subtitleText.setTextColor(Color.WHITE)
    thirdValueText.setTextColor(Color.WHITE)
    secondValueText.setTextColor(AppSession.theme.tintColor())
    titleText.setTextColor(AppSession.theme.tintColor())
  }
  private var auctionId: Long? = null
  /**
   * auctionId is the only filter, and it is null after a parse failure, so no event binds then.
   */
  private val eventListener = Observer<AuctionVo> {
    if (it.id == auctionId) {
      bindAuction(it)
    }
  }
  private var vhOperator: IMMsgVHOperator? = null

  companion object {
    // A published auction fills the view only while it still shows that auction
    @JvmStatic
    fun onAuctionChanged(view: ShareAuctionMsgView, auction: AuctionVo) {
      view.eventListener.onChanged(auction)
    }
  }

  override fun contentView(): ViewGroup = this

  override fun onViewDetached() {
    super.onViewDetached()
    XEventBus.unObserve("ShareAuctionMsg", eventListener)
  }

  override fun setMessage(
    message: Message,
    prevMsg: Message?,
    checkedPosition: Int?,
    session: Session?,
    vhOperator: IMMsgVHOperator?
  ) {
    this.vhOperator = vhOperator
    // Missing content becomes an empty string, which parses to null, so the view is cleared and
    // nothing is observed.
    val shareMsg = ShareAuctionMsg.ShareAuctionMsgParser.parse(message.content ?: "")
    if (shareMsg == null) {
      auctionId = null
      binding.apply {
        titleText.text = null
        fourthValueText.text = null
        iconImage.setImageResource(0)
      }
      return
    }

    // Text and icon are cleared only when the id changes, so showing the same auction again keeps
    // its content until fresh data arrives.
    if (auctionId == null || auctionId != shareMsg.id) {
      auctionId = null
      binding.apply {
        titleText.text = null
        fourthValueText.text = null
        iconImage.setImageResource(0)
      }
    }

    auctionId = shareMsg.id

    // With any other processor, the method stops here and keeps the id without observing events.
    val processor = IMCoreManager.getMessageModule()
      .getMsgProcessor(message.type) as? AuctionShareProcessor ?: return

    val auction = processor.fetchAuction(shareMsg.id)
    if (auction != null) {
      bindAuction(auction)
      return
    }

    // The listener stays registered until onViewDetached. If the view is reused for another id,
    // events are filtered by the new auctionId.
    XEventBus.observe("ShareAuctionMsg", eventListener)
  }

  override fun setPosition(position: IMMsgPosType) {
  }

  private fun bindAuction(auction: AuctionVo) {
    IMImageLoader.displayImageUrl(binding.iconImage, auction.entity?.icon ?: "")
    binding.fourthValueText.text = auction.entity?.name
    binding.titleText.text = auction.currentPrice.toString()
    // Gives month/day and 24-hour time in the app locale and the default time zone, with endTime
    // read as epoch milliseconds.
    binding.secondValueText.text = SimpleDateFormat("MM/dd HH:mm", LanguageUtils.getAppLocale())
      .format(Date(auction.endTime))
  }
}
