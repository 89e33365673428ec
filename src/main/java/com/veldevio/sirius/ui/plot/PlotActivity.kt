/*
 * Shows one plot taken from the "plot" intent extra: a header with its icon and a divider, and a
 * PlotDetailFragment given the same plot. The menu button opens a bottom sheet leading to the
 * applies list, sharing, reporting or hiding. BaseShareActivity's share hooks are answered from
 * the plot. getPlot reads the extra anew on each call, so without it each lookup yields null and
 * the actions do nothing.
 */
package com.veldevio.sirius.ui.plot

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.EntityType
import app.auction.AuctionUtils
import app.plot.ui.PlotDetailFragment
import app.settings.handlers.PrivacyClickListener
import app.ui.binding.FrameContentBinding
import app.ui.dialog.ListBottomSheet
import app2.MessageType
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.plot.SharePlotMsg
import com.veldevio.sirius.repository.api.plot.vo.MaskPlotReq
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.ui.base.BaseShareActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.RxTransform
import com.zenravan.im.android.core.base.extension.setGradientShape

class PlotActivity : BaseShareActivity() {

    private lateinit var binding: FrameContentBinding

    companion object {
        /**
         * Returned by getShareType, so the share type never varies with the plot.
         */
        const val DEFAULT_ZERO = 0

        // Confirm button of the mask dialog: masks the current plot
        fun onMaskConfirmClick(activity: PlotActivity, view: View) {
            // Clicks on any other view of the dialog are ignored.
            if (view.id == R.id.third_text_2) {
                // Without a plot, no loading dialog is shown and no request is sent.
                // PlotMaskSubscriber handles the result and is registered with the activity
                // through addSubscriber.
                activity.getPlot()?.let { plot ->
                    activity.showLoadingDialog()
                    val subscriber = PlotMaskSubscriber(activity, plot)
                    val req = MaskPlotReq(plot.id)
                    AppSession.plotApi.maskPlot(req).compose(RxTransform.flowableToMain()).subscribe(subscriber)
                    activity.addSubscriber(subscriber)
                }
            }
        }
    }

    private fun getPlot(): PlotVo? {
        // On API 33 and later the typed overload is used, since older releases only have the
        // untyped one. Either way a missing extra gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return intent.getParcelableExtra("plot", PlotVo::class.java)
        else return intent.getParcelableExtra("plot")
    }

    override fun getTitleText(): String? {
        return getPlot()?.title
    }

    override fun getShareId(): String? {
        return getPlot()?.id?.toString()
    }

    override fun getShareType(): Int {
        return DEFAULT_ZERO
    }

    override fun getShareText(): String? {
        // Example: a plot with id 7 yields the Gson JSON of SharePlotMsg(7), and no plot yields
        // null.
        return getPlot()?.let { plot ->
            val shareCard = SharePlotMsg(plot.id)
            val shareText = Gson().toJson(shareCard)
            shareText
        }
    }

    override fun getShareCount(): Int? {
        return MessageType.SharePlot.value
    }

    override fun getToolbar(): Toolbar {
        return binding.includedBar.toolbar
    }

    override fun getIconDrawable(id: Int): Drawable? {
        // Only the menu slot gets an icon; every other id gets none.
        return if (id == R.id.menu) AppSession.theme.drawable(R.drawable.ic_global_more) else null
    }

    override fun onHeaderClick(view: View?) {
        if (view?.id == R.id.menu) {
            getPlot()?.let { plot ->
                val menus = mutableListOf<String>()
                val applies = getString(R.string.plot_applies)
                val share = getString(R.string.share)
                val report = getString(R.string.report)
                val privacy = getString(R.string.plot_hide)

                // Check permissions
                val isCreator = plot.creator?.id == IMCoreManager.uId
                val canApply = plot.joinFlag == 1

                // Populate menu based on permissions
                if (isCreator && canApply) {
                    menus += applies
                }
                // Share, report and hide are offered to every viewer, after the optional applies
                // entry.
                menus += share
                menus += report
                menus += privacy

                ListBottomSheet.Launcher.show(this, menus, null) {
                    when (it) {
                        applies -> {
                            val intent = Intent(this, PlotAppliesActivity::class.java)
                            intent.putExtra("plot", plot)
                            startActivity(intent)
                        }
                        share -> requestShareCode()
                        // The plot is read again from the intent here rather than reused from the
                        // enclosing lambda.
                        report -> getPlot()?.let { post ->
                            val intent = Intent(this, ReportActivity::class.java)
                            intent.putExtra("reportType", EntityType.Plot.value)
                            intent.putExtra("plot", post)
                            startActivity(intent)
                        }
                        privacy -> showSingleButtonDialog(this, getString(R.string.help_detail_9),
                            PrivacyClickListener(this, 9)
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // binding is set before super.onCreate, so if the base class calls getToolbar during its
        // own onCreate, the lateinit field is already initialised.
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        // The header container and icon are only set up when the intent carries a plot; otherwise
        // the container keeps its layout visibility.
        getPlot()?.let { plot ->
            binding.layoutContainer.visibility = View.VISIBLE
            binding.viewDivider.setGradientShape(
                intArrayOf(
                    AuctionUtils.withAlphaColor(0.3f, 1),
                    AuctionUtils.withAlphaColor(0.75f, 1),
                    AuctionUtils.withAlphaColor(1f, 1)
                ),
                floatArrayOf(0f, 0f, 0f, 0f),
                false
            )
            IMImageLoader.displayImageUrl(binding.imageIcon, plot.icon)
        }

        val tag = PlotDetailFragment::class.java.name
        // After recreation the fragment manager may already hold a PlotDetailFragment under this
        // tag. That one is reused, otherwise a new one is made, and replace with the same tag lets
        // later lookups find it.
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? PlotDetailFragment
            ?: PlotDetailFragment()
        val args = Bundle()
        // The argument is null when the intent lacks the plot.
        args.putParcelable("plot", getPlot())
        fragment.arguments = args
        supportFragmentManager.beginTransaction().apply {
            replace(binding.frameContent.id, fragment, tag)
        }.commit()
    }

    object PlotLauncher {
        /**
         * Puts the plot under the "plot" key that getPlot reads back.
         */
        fun start(context: Context, plot: PlotVo) {
            val intent = Intent(context, PlotActivity::class.java)
            intent.putExtra("plot", plot)
            context.startActivity(intent)
        }
    }

}
