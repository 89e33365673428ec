/*
 * Shows a single auction: a background image of the auctioned entity, a price panel, a chart panel
 * and a bid input, all built from the AuctionVo in the intent extra "auction". The intent is the
 * only store for that auction. The auctionVo getter re-reads the extra each time, and
 * loadAuctionDetail writes the fetched auction back into it before calling bindAuction. onCreate
 * first styles the panels, then either binds at once or, when the entity has no valueMap, fetches
 * the details first. The companion functions receive the activity and handle a menu choice (share,
 * create plot template, create smart entity), a bid, and opening the bid list sheet. Each request
 * shows a loading dialog, moves results to the main thread and registers its subscriber with
 * addSubscriber.
 */
package com.veldevio.sirius.ui.auction

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.auction.AuctionBidFragment
import app.auction.AuctionUtils
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.auction.ShareAuctionMsg
import com.veldevio.sirius.repository.api.auction.vo.AuctionVo
import com.veldevio.sirius.repository.api.auction.vo.BidReq
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.scwang.smart.refresh.header.ClassicsHeader
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import app.ui.binding.AuctionBinding
import app.ui.dialog.ListBottomSheet
import app.ui.handlers.DownloadCallbackRouter
import app2.MessageType
import services.AuctionActionCallback
import app.settings.handlers.SettingsClickListener

class AuctionDetailActivity : BaseShareActivity() {

    private lateinit var binding: AuctionBinding

    /**
     * Because this getter re-reads the intent on every access, every later read sees the auction
     * that loadAuctionDetail stored in the extra.
     */
    private val auctionVo: AuctionVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("auction", AuctionVo::class.java)
        } else {
            intent.getParcelableExtra<AuctionVo>("auction")
        }

    override fun getToolbar(): Toolbar {
        return binding.includedBar.toolbar
    }

    override fun getTitleText(): String? {
        return auctionVo?.entity?.name
    }

    override fun getIconDrawable(id: Int): Drawable? {
        if (id == R.id.menu) {
            return AppSession.theme.drawable(R.drawable.icon_auction_more)
        }
        return null
    }

    /**
     * The shared payload is JSON for a ShareAuctionMsg that carries only the auction id. It is
     * null when there is no auction.
     */
    override fun getShareText(): String? {
        return auctionVo?.let {
            Gson().toJson(ShareAuctionMsg((it.id)))
        }
    }

    /**
     * This returns the ShareAuction message type value, not a number of items.
     */
    override fun getShareCount(): Int? {
        return MessageType.ShareAuction.value
    }

    /**
     * "Share" is always listed. Each create entry is added only when the entity type matches
     * exactly, and one type string cannot equal both values, so the sheet has one or two items.
     * All three labels are passed to the callback so that the chosen text can be matched later.
     */
    override fun onHeaderClick(v: View?) {
        if (v?.id == R.id.menu) {
            val itemData: ArrayList<String> = ArrayList()
            val shareLabel = getString(R.string.share)
            itemData.add(shareLabel)
            val solreTix = getString(R.string.create_plot_template)
            if (auctionVo?.entity?.type == "plot_template") {
                itemData.add(solreTix)
            }
            val lantaRia = getString(R.string.create_smart_entity)
            if (auctionVo?.entity?.type == "smart_entity") {
                itemData.add(lantaRia)
            }
            val listener = AuctionActionCallback(shareLabel, this, solreTix, lantaRia)
            ListBottomSheet.Launcher.show(this, itemData, null, listener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = AuctionBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // 背景图片
        val entityVo = auctionVo?.entity
        // The gradient overlay and the background image are set only when an entity exists. The
        // overlay colours fade from alpha 1.0 at both ends to 0.0 in the middle.
        entityVo?.let {
            binding.priceContainer.setVisibility(View.VISIBLE)
            binding.overlay.setGradientShape(
                intArrayOf(
                    AuctionUtils.withAlphaColor(1.0f, 1),
                    AuctionUtils.withAlphaColor(0.1f, 1),
                    AuctionUtils.withAlphaColor(0.0f, 1),
                    AuctionUtils.withAlphaColor(0.1f, 1),
                    AuctionUtils.withAlphaColor(1.0f, 1)
                ),
                floatArrayOf(0f, 0f, 0f, 0f),
                false
            )
            IMImageLoader.displayImageUrl(binding.backImage, it.icon)
        }
        // The three panels share the same style: colour at alpha 0.8, 10f on each of the four
        // corner values, and the same false flag.
        binding.priceLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f),
            false
        )
        binding.chartsLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f),
            false
        )
        binding.postLayout.setShape(
            AuctionUtils.withAlphaColor(0.8f, 1),
            floatArrayOf(10.0f, 10.0f, 10.0f, 10.0f),
            false
        )
        // 输入提示文本
        binding.postLayout.setLabel(getString(R.string.auction_price_hint))
        binding.postLayout.setListener(AuctionDetailTagListener(this))
        binding.priceLayout.setOnClickListener(SettingsClickListener(this, 7))
        // Pull-to-refresh is off and only load-more is on. Every path through loadAuctionDetail
        // ends that load-more with finishLoadMore.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setOnLoadMoreListener(DownloadCallbackRouter(this, 3))
        // 实体数据缺失时先查询拍卖详情
        val valueMap = auctionVo?.entity?.valueMap
        // A null auctionVo also lands here. loadAuctionDetail then sends no request and no data is
        // bound.
        if (valueMap == null) {
            loadAuctionDetail()
        } else {
            bindAuction()
        }
    }

    fun bindAuction() {
        // 绑定拍卖信息
        auctionVo?.let {
            binding.priceLayout.bindAuction(it)
            // Example: with currentPrice 500, the bid input starts at 600 and its minimum is 600.
            val nextPrice = it.currentPrice + 100
            binding.postLayout.setValue(nextPrice)
            binding.postLayout.setMinValue(nextPrice)
            // The bid input is shown only when status is 1; every other status hides it with GONE.
            if (it.status == 1) {
                binding.postLayout.setVisibility(View.VISIBLE)
            } else {
                binding.postLayout.setVisibility(View.GONE)
            }
        }
        // 绑定实体
        auctionVo?.entity?.let {
            binding.chartsLayout.bind(it)
        }
    }

    fun loadAuctionDetail() {
        // 查询拍卖详情
        if (auctionVo == null) binding.refreshLayout.finishLoadMore()
        auctionVo?.let { vo ->
            val api = object : BaseSubscriber<QueryAuctionDetailResp?>() {
                override fun onNext(resp: QueryAuctionDetailResp?) {
                    // The response auction is written back into the intent so the auctionVo getter
                    // returns it. If the response or its auction is null, the extra becomes null
                    // and bindAuction binds nothing.
                    intent?.putExtra("auction", resp?.auction)
                    bindAuction()
                    binding.refreshLayout.finishLoadMore()
                }
            }
            // doOnTerminate also ends the load-more on error or completion, so the footer stops
            // even when onNext never runs.
            AppSession.auctionApi.queryAuctionDetail(vo.id)
                .compose(RxTransform.flowableToMain())
                .doOnTerminate { binding.refreshLayout.finishLoadMore() }
                .subscribe(api)
            addSubscriber(api)
        }
    }

    companion object {

        @JvmStatic
        fun handleActionSelected(
            shareLabel: String,
            activity: AuctionDetailActivity,
            solreTixLabel: String,
            lantaRiaLabel: String,
            selected: String
        ) {
            // The choice is matched by label text and checked in order share, plot template, smart
            // entity. If two labels were equal, the earlier branch would win.
            if (selected == shareLabel) {
                // 显示分享弹窗
                BaseShareActivity.showShareDialog(activity, null, null, null, null)
            } else if (selected == solreTixLabel) {
                // The entity id is required. Without it nothing happens, not even the loading
                // dialog.
                activity.auctionVo?.entity?.id?.let { entityId ->
                    BaseActivity.showLoadingDialog(activity, null, 3)
                    val api = SolreTixSubscriber(activity)
                    AppSession.solreTixApi.createSolreTix(entityId)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(api)
                    activity.addSubscriber(api)
                }
            } else if (selected == lantaRiaLabel) {
                activity.auctionVo?.entity?.id?.let { entityId ->
                    BaseActivity.showLoadingDialog(activity, null, 3)
                    val api = LantaRiaSubscriber(activity)
                    AppSession.lantaRiaApi.createLantaRia(entityId)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(api)
                    activity.addSubscriber(api)
                }
            }
        }

        @JvmStatic
        fun onBidClick(activity: AuctionDetailActivity, price: Long, v: View?) {
            // 叫价
            if (v!!.id == R.id.third_text_2) {
                activity.auctionVo?.let {
                    BaseActivity.showLoadingDialog(activity, null, 3)
                    val req = BidReq(it.id, price)
                    val api = BidSubscriber(activity)
                    AppSession.auctionApi.bid(req)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(api)
                    activity.addSubscriber(api)
                }
            }
        }

        @JvmStatic
        fun showJoinDialog(activity: AuctionDetailActivity) {
            // The sheet opens only when there is at least one bid. A missing auction or bid count
            // counts as 0.
            val bidCount = activity.auctionVo?.bidCount ?: 0
            if (bidCount > 0) {
                activity.auctionVo?.let {
                    val args = Bundle()
                    args.putLong("auction_id", it.id)
                    // The sheet height is 400dp converted to pixels, and the auction id goes in
                    // the args as "auction_id".
                    SheetContainerFragment.Launcher.show(activity, AuctionBidFragment::class.java, "requestJoin", AppUtils.dp2px(400.0f), args)
                }
            }
        }
    }

    object AuctionLauncher {

        @JvmStatic
        fun start(context: Context, auction: AuctionVo) {
            // The auction is stored under the same "auction" key that the auctionVo getter reads.
            val intent = Intent(context, AuctionDetailActivity::class.java)
            intent.putExtra("auction", auction)
            context.startActivity(intent)
        }

    }

}
