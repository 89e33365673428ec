package com.veldevio.sirius.ui.solreTix

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppSession
import app.EntityType
import app.EventType
import app.hall.ContactObserver
import app.plot.adapter.MixedPlotAdapter
import app.plot.ui.AIVoiceSelectFragment
import app.plot.ui.PlotRoleActionFragment
import app.search.LiveDataObserver
import app.settings.handlers.MessageActionClickListener
import app.settings.handlers.NotifyClickListener
import app.solretix.SolreTixCommentFragment
import app.solretix.SolreTixGiftFragment
import app.solretix.SolreTixReloader
import app.solretix.SolreTixTipFragment
import app.ui.action.ClickRouter
import app.ui.action.SecondaryClickRouter
import app.ui.dialog.ListBottomSheet
import app.ui.handlers.ConfigCallbackRouter
import app.ui.handlers.PageClickRouter
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.template.ShareSolreTixMsg
import com.veldevio.sirius.repository.api.aimedia.vo.AIVoice
import com.veldevio.sirius.repository.api.plot.vo.BeginPlotReq
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.repository.api.solretix.vo.FavorSolreTixReq
import com.veldevio.sirius.repository.api.solretix.vo.SolreTixVo
import com.veldevio.sirius.repository.api.user.vo.BasisUserVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.gift.BaseGiftActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.veldevio.sirius.ui.user.UserInfoPreviewActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import plot.listener.PlotRoleListener
import kotlin.math.max

/**
 * Detail screen of one plot template, passed in the "solreTix" extra: the template and its roles
 * in one list, and an action row to comment, tip, put the template up for auction or start a plot
 * from it. The header's more icon offers share, report and favorite.
 */
class SolreTixActivity : BaseGiftActivity(), SolreTixCallback, PlotRoleListener {

    companion object {

        /**
         * showAuction false hides the auction action; fromMessage true opens the screen from a
         * chat message, which reloads the template from the server before showing it.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, template: SolreTixVo, showAuction: Boolean = true, fromMessage: Boolean = false) {
            val intent = Intent(context, SolreTixActivity::class.java)
            intent.putExtra("solreTix", template)
            intent.putExtra("showAuction", showAuction)
            intent.putExtra("fromMessage", fromMessage)
            context.startActivity(intent)
        }

        @JvmStatic
        fun getCurrentTemplate(activity: SolreTixActivity): SolreTixVo? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.intent?.getParcelableExtra("solreTix", SolreTixVo::class.java)
            } else {
                @Suppress("DEPRECATION")
                activity.intent?.getParcelableExtra("solreTix")
            }
        }

        /** Shows the template now in the intent: title, template row and its roles. */
        @JvmStatic
        fun loadTemplate(activity: SolreTixActivity) {
            val template = getCurrentTemplate(activity) ?: return
            activity.titleView.text = template.title
            val items = ArrayList<Any>()
            items.add(template)
            template.roles.forEachIndexed { index, role ->
                items.add(
                    PlotRoleVo(
                        index.toLong(), role.avatar ?: "", role.nickname, role.descriptor ?: "", role.sex,
                        index, null, null, null, null, template.hiddenSetting
                    )
                )
            }
            activity.adapter.setData(items)
            // Only the owner may put the template up for auction, and only where auctions are on.
            val showAuction = activity.intent.getBooleanExtra("showAuction", true)
            activity.findViewById<View>(R.id.solre_tix_auction).visibility =
                if (showAuction && template.ownerId != null && template.ownerId == IMCoreManager.uId
                    && AppSession.config?.enableAuction() == true
                ) View.VISIBLE else View.GONE
        }

        /** Fetches the template again by id; the detail subscriber stores it and shows it. */
        @JvmStatic
        fun reload(activity: SolreTixActivity) {
            val template = getCurrentTemplate(activity) ?: return
            val subscriber = SolreTixDetailSubscriber(activity)
            AppSession.solreTixApi.querySolreTix(template.id)
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** Keeps the action row above the system bars: the bar inset plus 8dp. */
        @JvmStatic
        fun applyWindowInsets(activity: SolreTixActivity, v: View, insets: WindowInsetsCompat) {
            val bottomInset = max(0, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.bottomMargin = bottomInset + AppUtils.dp2px(8f)
                v.layoutParams = it
            }
        }

        @JvmStatic
        fun onBackClick(activity: SolreTixActivity) {
            activity.finish()
        }

        /** The comment and tip actions, told apart by the clicked view. */
        @JvmStatic
        fun onViewClick(activity: SolreTixActivity, view: View) {
            val template = getCurrentTemplate(activity)
            val args = Bundle()
            args.putParcelable("solreTix", template)
            when (view.id) {
                R.id.solre_tix_comment -> {
                    args.putBoolean("adjustNothing", true)
                    SheetContainerFragment.Launcher.show(
                        activity, SolreTixCommentFragment::class.java, "SolreTixCommentFragment",
                        (AppUtils.instance().screenHeight * 0.95).toInt(), args
                    )
                }
                R.id.solre_tix_tip -> SheetContainerFragment.Launcher.show(
                    activity, SolreTixGiftFragment::class.java, "SolreTixGiftFragment",
                    (AppUtils.instance().screenHeight * 0.5).toInt(), args
                )
            }
        }

        /**
         * Asks the auction service how the template is valued; the evaluation subscriber opens the
         * running auction or the screen to post a new one.
         */
        @JvmStatic
        fun onPostClick(activity: SolreTixActivity) {
            val template = getCurrentTemplate(activity) ?: return
            activity.showLoadingDialog()
            val subscriber = SolreTixEvaluationSubscriber(activity)
            AppSession.auctionApi.evaluation(template.id, "plot_template")
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** Starts a plot from this template; the template lists refresh and the screen closes. */
        @JvmStatic
        fun onCreateClick(activity: SolreTixActivity) {
            val template = getCurrentTemplate(activity) ?: return
            activity.showLoadingDialog()
            val subscriber = SolreTixSubmitSubscriber(activity)
            AppSession.plotApi.beginPlot(BeginPlotReq(template.id))
                .compose(RxTransform.flowableToMain())
                .subscribe(subscriber)
            activity.addSubscriber(subscriber)
        }

        /** The header's more icon: share, report or favorite, matched by label. */
        @JvmStatic
        fun onActionClick(activity: SolreTixActivity) {
            val share = activity.getString(R.string.msgShareTitle)
            val report = activity.getString(R.string.report_host)
            val favor = activity.getString(R.string.solre_tix_favor)
            ListBottomSheet.Launcher.show(activity, listOf(share, report, favor), null) { option ->
                when (option) {
                    share -> activity.requestShareCode()
                    report -> activity.openReport()
                    favor -> activity.favor()
                }
            }
        }

        /** A voice picked for the role chosen in onAiVoiceClick. */
        @JvmStatic
        fun onVoiceSelected(activity: SolreTixActivity, voice: AIVoice?) {
            val role = activity.voiceRole ?: return
            activity.voiceRole = null
            role.voice = voice
            role.voiceId = voice?.id
            activity.adapter.updateRole(role)
        }
    }

    private val adapter = MixedPlotAdapter()
    private lateinit var titleView: TextView
    private var voiceRole: PlotRoleVo? = null

    override fun getShareId(): String? = getCurrentTemplate(this)?.id?.toString()

    // Share codes: 0 plot, 1 template, 2 AI character, 3 group.
    override fun getShareType(): Int = 1

    override fun getShareText(): String? = getCurrentTemplate(this)?.let { Gson().toJson(ShareSolreTixMsg(it.id)) }

    override fun getShareCount(): Int? = MessageType.ShareSolreTix.value

    override fun getTitleText(): String? = getCurrentTemplate(this)?.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutInflater.inflate(R.layout.activity_solre_tix, null))
        titleView = findViewById(R.id.solre_tix_title)

        findViewById<ImageView>(R.id.solre_tix_back).apply {
            setImageDrawable(getBackIcon())
            setOnClickListener(ClickRouter(this@SolreTixActivity, 13))
        }
        findViewById<ImageView>(R.id.solre_tix_more).apply {
            setImageDrawable(AppSession.theme.drawable(R.drawable.icon_action))
            setOnClickListener(NotifyClickListener(this@SolreTixActivity, 11))
        }
        findViewById<View>(R.id.solre_tix_comment).setOnClickListener(PageClickRouter(this, 10))
        findViewById<View>(R.id.solre_tix_tip).setOnClickListener(PageClickRouter(this, 10))
        findViewById<View>(R.id.solre_tix_auction).setOnClickListener(SecondaryClickRouter(this, 11))
        findViewById<View>(R.id.solre_tix_begin).setOnClickListener(MessageActionClickListener(this, 9))
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.solre_tix_actions), ConfigCallbackRouter(this, 0))

        adapter.setTemplateCallback(this)
        adapter.setHandler(this)
        findViewById<RecyclerView>(R.id.solre_tix_list).apply {
            layoutManager = LinearLayoutManager(this@SolreTixActivity)
            adapter = this@SolreTixActivity.adapter
        }

        XEventBus.observe(this, EventType.PlotRoleAct.value, ContactObserver(this, 3))
        XEventBus.observe(this, EventType.PlotRoleSetAIVoice.value, LiveDataObserver(this, 3))

        loadTemplate(this)
        // Opened from a message, the shared copy may be stale: the server's copy replaces it.
        if (intent.getBooleanExtra("fromMessage", false)) {
            window.decorView.post(SolreTixReloader(this))
        }
    }

    /** "watch_owner" with the owner opens the owner's profile. */
    override fun onAction(item: Any, action: String) {
        if (action == "watch_owner" && item is BasisUserVo) {
            UserInfoPreviewActivity.Starter.start(this, item, false)
        }
    }

    /** Offers to play the role oneself or to let the AI play it. */
    override fun onRoleClick(plotRole: PlotRoleVo) {
        val bundle = Bundle()
        bundle.putParcelable("role", plotRole)
        bundle.putBoolean("mePlay", true)
        bundle.putBoolean("aiPlay", true)
        bundle.putBoolean("recruit", false)
        SheetContainerFragment.Launcher.show(
            this, PlotRoleActionFragment::class.java, "requestActRole", AppUtils.dp2px(480f), bundle
        )
    }

    /** Opens the voice picker for the role; the pick comes back in onVoiceSelected. */
    override fun onAiVoiceClick(plotRole: PlotRoleVo) {
        voiceRole = plotRole
        val bundle = Bundle()
        bundle.putParcelable("role", plotRole)
        SheetContainerFragment.Launcher.show(
            this, AIVoiceSelectFragment::class.java, "requestSetAIRoleVoice", AppUtils.dp2px(400f), bundle
        )
    }

    /**
     * A role chosen to be played by oneself (ai false) or by the AI (ai true) starts a plot from
     * this template; the server hands out the roles when the plot begins.
     */
    fun actRole(role: PlotRoleVo, ai: Boolean) {
        onCreateClick(this)
    }

    private fun openReport() {
        val template = getCurrentTemplate(this) ?: return
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("reportType", EntityType.SolreTix.value)
        intent.putExtra("solreTix", template)
        startActivity(intent)
    }

    private fun favor() {
        val template = getCurrentTemplate(this) ?: return
        showLoadingDialog()
        val subscriber = SolreTixFavoriteSubscriber(this)
        AppSession.solreTixApi.favorSolreTix(FavorSolreTixReq(template.id, 1))
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }
}
