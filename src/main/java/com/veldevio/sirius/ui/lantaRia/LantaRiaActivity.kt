/*
 * Shows one entity taken from the intent's "lantaRia" extra and hosts a LantaRiaFragment for it.
 * onCreate inflates the binding before super.onCreate and draws the avatar and gradient divider
 * when the entity is present. It then attaches the fragment under its class-name tag, with the
 * entity and the "showAuction" flag as arguments. Share id, share text, title, report and tip list
 * all read the entity back through getLantaRia. Sent gifts raise tipCount and push the entity into
 * the fragment again through refreshTipFragment, which finds the fragment by that same tag.
 */
package com.veldevio.sirius.ui.lantaRia

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.EntityType
import app.EventType
import app.auction.AuctionUtils
import com.google.gson.Gson
import com.veldevio.sirius.R
import com.veldevio.sirius.im.modules.msg.share.lantaRia.ShareLantaRiaMsg
import com.veldevio.sirius.repository.api.gift.vo.GiftVo
import com.veldevio.sirius.repository.api.lantaRia.vo.LantaRiaVo
import com.veldevio.sirius.ui.base.SheetContainerFragment
import com.veldevio.sirius.ui.gift.BaseGiftActivity
import com.veldevio.sirius.ui.setting.ReportActivity
import com.veldevio.sirius.ui.web.WebAppActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import app.ui.binding.FramePreviewBinding
import app.ui.dialog.ListBottomSheet
import app2.MessageType
import app.lantaria.LantaRiaCallback
import app.lantaria.LantaRiaEventObserver
import app.lantaria.LantaRiaFragment
import app.lantaria.LantaRiaTipFragment
import urls.UrlKeys
import app.glide.options.UrlUtils

/**
 * Detail screen for the smart entity passed in the "lantaRia" parcelable extra. It hosts
 * LantaRiaFragment and offers share, report and tip-list actions.
 */
class LantaRiaActivity : BaseGiftActivity() {
    /**
     * Inflated at the top of onCreate, before super.onCreate; getToolbar reads it, so any call to
     * getToolbar before that point throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FramePreviewBinding

    /**
     * Writes the two extras that onCreate reads back: the entity under "lantaRia" and the flag
     * under "showAuction". The flag defaults to false, so start(context, vo) passes false on to
     * the fragment.
     */
    object LantaRiaLauncher {
        fun start(
            context: Context,
            lantaRia: LantaRiaVo,
            showAuction: Boolean = false
        ) {
            val intent = Intent(context, LantaRiaActivity::class.java)
            intent.putExtra("lantaRia", lantaRia)
            intent.putExtra("showAuction", showAuction)
            context.startActivity(intent)
        }
    }

    override fun getShareId(): String? {
        return getLantaRia()?.id?.toString()
    }

    override fun getShareType(): Int {
        return 2
    }

    override fun getShareText(): String? {
        val lantaRia = getLantaRia()
        if (lantaRia != null) {
            val msg = ShareLantaRiaMsg(lantaRia.id)
            // The shared payload is JSON of ShareLantaRiaMsg holding only the entity id. Like
            // the share target id, it is null when the intent carries no entity.
            return Gson().toJson(msg)
        }
        return null
    }

    override fun getShareCount(): Int? {
        return MessageType.ShareLantaRia.value
    }

    /**
     * Runs the base gift handling first, then adds the sent count to the entity's tipCount and
     * refreshes the fragment. For example, 5 tips plus a gift of 3 gives 8. Without an entity,
     * only the refresh runs.
     */
    override fun onGiftSent(gift: GiftVo, count: Int) {
        super.onGiftSent(gift, count)
        getLantaRia()?.let {
            it.tipCount = (getLantaRia()?.tipCount ?: 0L) + count
        }
        refreshTipFragment()
    }

    /**
     * Puts the current entity into the fragment's arguments and asks it to redraw its counts. Does
     * nothing if no LantaRiaFragment is found under its tag.
     */
    fun refreshTipFragment() {
        val tag: String = LantaRiaFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val f = fragment as? LantaRiaFragment
        f?.let {
            val args = f.arguments
            // If the fragment has no arguments bundle, the entity is not stored, but updateCounts
            // is still called.
            args?.putParcelable("lantaRia", getLantaRia())
            f.updateCounts()
        }
    }

    /**
     * The only reader of the entity: API 33 and up use the class-typed getParcelableExtra, and
     * older releases use the untyped form. It returns null when the extra is absent, and every
     * caller allows for that.
     */
    private fun getLantaRia(): LantaRiaVo? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("lantaRia", LantaRiaVo::class.java)
        } else {
            intent.getParcelableExtra<LantaRiaVo>("lantaRia")
        }
    }

    override fun getToolbar(): Toolbar {
        return binding.headerBar.toolbar
    }

    override fun getTitleText(): String? {
        return getLantaRia()?.nickname
    }

    /**
     * The menu icon appears only when a roleHelpUrl is configured; ids other than menu and action
     * get null.
     */
    override fun getIconDrawable(id: Int): Drawable? {
        when(id) {
            R.id.menu -> {
                if (AppSession.config?.roleHelpUrl != null) {
                    return AppSession.theme.drawable(R.drawable.icon_guide)
                }
            }
            R.id.action -> {
                return AppSession.theme.drawable(R.drawable.icon_action)
            }
        }
        return null;
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.menu -> {
                val config = AppSession.config
                val url = config?.roleHelpUrl
                if (url != null) {
                    // A help URL on the same host as the "user" base URL opens inside
                    // WebAppActivity; any other host is handed to the system through ACTION_VIEW.
                    if (UrlUtils.isSameHost(url, UrlKeys.getBaseUrl("user"))) {
                        val intent = Intent(this, WebAppActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    }
                }
            }
            R.id.action -> {
                val items = ArrayList<String>()
                val msgShareTitle = getString(R.string.msgShareTitle)
                val reportHost = getString(R.string.report_host)
                val tipList = getString(R.string.word_tip_list)
                items.add(msgShareTitle)
                items.add(reportHost)
                items.add(tipList)
                // The three label strings are handed to LantaRiaCallback along with the activity,
                // matching the parameters of handleMenuSelection, which identifies a choice by its
                // text rather than its position.
                ListBottomSheet.Launcher.show(this, items, null) { LantaRiaCallback(msgShareTitle, this, reportHost, tipList).invoke(it) }
            }
            else -> {
                return
            }
        }
    }

    companion object {
        /** Opens the AI character's screen (the callers' name for LantaRiaLauncher.start). */
        fun start(context: Context, lantaRia: LantaRiaVo, showAuction: Boolean = false) =
            LantaRiaLauncher.start(context, lantaRia, showAuction)

        /**
         * Compares the chosen label with each label in turn. Kotlin's when takes the first equal
         * branch, so if two labels share the same text the earlier action wins, and a label
         * matching none does nothing. A null reportHost or tipList never equals the non-null
         * choice.
         */
        @JvmStatic
        fun handleMenuSelection(
            msgShareTitle: String,
            activity: LantaRiaActivity,
            reportHost: String?,
            tipList: String?,
            it: String
        ) {
            when (it) {
                msgShareTitle -> activity.requestShareCode()
                reportHost -> {
                    val lantaRia = activity.getLantaRia()
                    // Report needs an entity to attach; without one, nothing opens.
                    if (lantaRia == null) return
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("reportType", EntityType.LantaRia.value)
                    intent.putExtra("lantaRia", lantaRia)
                    activity.startActivity(intent)
                }
                tipList -> {
                    val args = Bundle()
                    // Unlike report, the tip list opens even without an entity, with null stored
                    // under "lantaRia". The sheet height is 500dp converted to pixels.
                    args.putParcelable("lantaRia", activity.getLantaRia())
                    SheetContainerFragment.Launcher.show(
                        activity,
                        LantaRiaTipFragment::class.java,
                        "LantaRiaTipListFragment",
                        AppUtils.dp2px(500f),
                        args
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FramePreviewBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The header content is made visible and filled only when the entity is present.
        getLantaRia()?.let { lantaRia ->
            binding.contentLayout.setVisibility(View.VISIBLE)
            // Five colour stops whose first arguments run 1.0, 0.1, 0.0, 0.1, 1.0, symmetric about
            // the middle stop.
            val colors: IntArray = intArrayOf(
                AuctionUtils.withAlphaColor(1.0f, 1),
                AuctionUtils.withAlphaColor(0.1f, 1),
                AuctionUtils.withAlphaColor(0.0f, 1),
                AuctionUtils.withAlphaColor(0.1f, 1),
                AuctionUtils.withAlphaColor(1.0f, 1),
            )
            binding.divider.setGradientShape(colors, floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f), false)
            IMImageLoader.displayImageUrl(binding.imageView, lantaRia.avatar)
        }

        // Create a `Fragment`
        val tag: String = LantaRiaFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // After recreation the fragment manager has already restored the fragment under its tag,
        // so that instance is reused instead of adding a second one. Its arguments are then
        // rebuilt from the current intent.
        val f: LantaRiaFragment = if (fragment is LantaRiaFragment) {
            fragment
        } else {
            LantaRiaFragment()
        }

        val bundle = Bundle().apply {
            putParcelable("lantaRia", getLantaRia())
            putBoolean(
                "showAuction",
                intent.getBooleanExtra("showAuction", false)
            )
        }
        f.setArguments(bundle)

        // replace keeps a single fragment in the frame, and the class-name tag is what
        // refreshTipFragment later looks up.
        supportFragmentManager.beginTransaction()
            .replace(binding.frame.id, f, tag)
            .commit();

        XEventBus.observe(
            this,
            EventType.LantaRiaUpdate.value,
            LantaRiaEventObserver(this, 0)
        )
    }
}
