package com.veldevio.sirius.ui.message.plot

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.AppSession
import app.EntityType
import app.EventType
import app.lantaria.LantaRiaCallback
import app.settings.handlers.GroupActionClickListener
import app.ui.dialog.ListBottomSheet
import app.ui.handlers.ActionClickListener
import app.ui.handlers.MenuClickRouter
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.plot.SharePlotMsg
import com.veldevio.sirius.repository.api.plot.vo.PlotRoleVo
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.base.BaseMessageActivity
import com.veldevio.sirius.ui.message.plot.layout.AIRoleSelectLayout
import com.veldevio.sirius.ui.plot.PlotActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.event.XEventBus
import im.processor.SwitchE
import im.processor.SwitchObserver

/**
 * Chat screen of a plot (story) session: the plot's title, a row of the roles played by others
 * (AI roles) to pick which of them reply, and the chat. The plot is read from the cache
 * ("plot/<entityId>") or fetched, and follows PlotUpdate events.
 */
class PlotMessageActivity : BaseMessageActivity() {
    private lateinit var titleText: TextView
    private lateinit var roleLayout: AIRoleSelectLayout
    private var plot: PlotVo? = null

    /** The user ids of the roles chosen to reply; sent with each message's ext data. */
    fun replyAiIds(): Set<Long>? = if (::roleLayout.isInitialized) roleLayout.getSelectedUserIds() else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_plot_message, null, false)
        setContentView(root)
        titleText = root.findViewById(R.id.plot_title_text)
        titleText.text = getTitleText()
        roleLayout = AIRoleSelectLayout(this)
        root.findViewById<FrameLayout>(R.id.plot_role_container).addView(roleLayout)
        root.findViewById<View>(R.id.plot_back_button).setOnClickListener { finish() }
        root.findViewById<View>(R.id.plot_more_button).setOnClickListener(MenuClickRouter(this, 6))
        titleText.setOnClickListener(GroupActionClickListener(this, 5))
        roleLayout.setOnClickListener(ActionClickListener(this, 6))

        XEventBus.observe(this, EventType.PlotUpdate.value, SwitchObserver(this, SwitchE))
        showLocationFragment(R.id.plot_content_frame)
        loadPlot()
    }

    private fun loadPlot() {
        val session = getSession() ?: return
        val cacheKey = "plot/" + session.entityId
        if (IMCoreManager.getCache<PlotVo>(cacheKey) != null) {
            onPlotLoaded(this, cacheKey)
            return
        }
        val subscriber = PlotQuerySubscriber(this, cacheKey)
        AppSession.plotApi.queryPlot(session.entityId)
            .compose(RxTransform.flowableToMain())
            .subscribe(subscriber)
        addSubscriber(subscriber)
    }

    private fun bindPlot(plot: PlotVo) {
        this.plot = plot
        titleText.text = plot.title
        // Roles played by someone other than this user can be asked to reply.
        val others = ArrayList<PlotRoleVo>()
        plot.roles.forEach { role ->
            val user = role.user
            if (user != null && user.id != IMCoreManager.uId) others.add(role)
        }
        roleLayout.setRoles(others)
        roleLayout.visibility = if (others.isEmpty()) View.GONE else View.VISIBLE
    }

    /** PlotUpdate observer: rebinds when the changed plot is this session's. */
    fun onPlotChanged(plot: PlotVo) {
        val session = getSession() ?: return
        if (plot.id != session.entityId) return
        IMCoreManager.setCache("plot/" + plot.id, plot)
        bindPlot(plot)
    }

    override fun getShareId(): String? = plot?.id?.toString()

    override fun getShareType(): Int = 0

    override fun getShareText(): String? = plot?.let { Gson().toJson(SharePlotMsg(it.id)) }

    override fun getShareCount(): Int? = MessageType.SharePlot.value

    companion object {
        @JvmStatic
        fun onPlotLoaded(activity: PlotMessageActivity, cacheKey: String) {
            val plot = IMCoreManager.getCache<PlotVo>(cacheKey) ?: return
            activity.bindPlot(plot)
        }

        /** More button: share, report or leave the plot chat. */
        @JvmStatic
        fun onViewClick(activity: PlotMessageActivity, view: View) {
            val share = activity.getString(R.string.plot_share)
            val report = activity.getString(R.string.plot_report)
            val items = listOf(share, report, activity.getString(R.string.plot_leave))
            val callback = LantaRiaCallback(share, R.string.plot_leave, activity, report)
            ListBottomSheet.Launcher.show(activity, items, null) { callback.invoke(it) }
        }

        /** Handles the menu item picked in [onViewClick]. */
        @JvmStatic
        fun handlePlotSelection(share: String, leaveRes: Int, activity: PlotMessageActivity, report: String, picked: String): Any {
            when (picked) {
                share -> activity.requestShareCode()
                report -> {
                    val plot = activity.plot ?: return Unit
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("reportType", EntityType.Plot.value)
                    intent.putExtra("plot", plot)
                    activity.startActivity(intent)
                }
                activity.getString(leaveRes) -> {
                    // The local session is removed; the screen closes whether or not that worked.
                    val session = activity.getSession() ?: return Unit
                    val subscriber = PlotMessageSubscriber(activity)
                    IMCoreManager.getMessageModule().deleteSession(session, false)
                        .compose(RxTransform.flowableToMain())
                        .subscribe(subscriber)
                    activity.addSubscriber(subscriber)
                }
            }
            return Unit
        }

        /** Role row: shows or hides the role picker. */
        @JvmStatic
        fun onActionClick(activity: PlotMessageActivity, view: View) {
            view.isSelected = !view.isSelected
        }

        /** Title: opens the plot's own page. */
        @JvmStatic
        fun createPlotArgument(activity: PlotMessageActivity, view: View) {
            val plot = activity.plot ?: return
            PlotActivity.PlotLauncher.start(activity, plot)
        }
    }
}
