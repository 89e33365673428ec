/*
 * Shows a dialog-styled screen for posting an auction, built from a
 * QueryAuctionEntityEvaluationResp passed in the intent under "evaluationResp". The header takes
 * its title from the entity name and offers a manual icon only when a manual link exists; tapping
 * it opens the manual in a web view with language and theme parameters. The body header with icon
 * and gradient divider appears only when the response and its entity are present. The confirm
 * fragment below receives the same response as its argument.
 */
package com.veldevio.sirius.ui.auction

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.AppSession
import app.auction.AuctionConfirmFragment
import app.auction.AuctionUtils
import app.ui.binding.DialogFrameBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionEntityEvaluationResp
import com.veldevio.sirius.ui.base.BaseActivity
import com.veldevio.sirius.ui.web.WebViewActivity
import com.zenravan.im.android.core.base.IMImageLoader
import com.zenravan.im.android.core.base.extension.setGradientShape
import com.zenravan.im.android.core.base.utils.AppUtils

class PostAuctionActivity : BaseActivity() {

    private lateinit var binding: DialogFrameBinding
    /**
     * Read from the intent again on each access, using the class-typed getParcelableExtra from
     * Android 13 (TIRAMISU) up and the deprecated untyped call before that.
     */
    private val evaluationResp: QueryAuctionEntityEvaluationResp?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<QueryAuctionEntityEvaluationResp>(
                "evaluationResp",
                QueryAuctionEntityEvaluationResp::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<QueryAuctionEntityEvaluationResp>(
                "evaluationResp"
            )
        }
    /**
     * This reads the binding, so it is only valid after onCreate has inflated it.
     */
    override fun getToolbar(): Toolbar = binding.headerBinding.toolbar

    override fun getTitleText(): String? = evaluationResp?.entity?.name

    /**
     * The menu icon (the manual) is shown only when a manual link exists. Every other view gets no icon.
     */
    override fun getIconDrawable(id: Int): Drawable? {
        if (id == R.id.menu && evaluationResp?.auctionManual != null) {
            return AppSession.theme.drawable(R.drawable.ic_manual)
        }
        return null
    }

    /**
     * Taps on any view other than the menu, or with no manual link, do nothing.
     */
    override fun onHeaderClick(view: View?) {
        if (view?.id != R.id.menu) return
        val manual = evaluationResp?.auctionManual ?: return
        val lang = AppUtils.instance().language
        // The dark flag is 1 only when the active theme is the dark theme object itself.
        val isDark = if (AppSession.theme == AppSession.darkTheme) 1 else 0
        // A link already carrying a query gets the parameters appended with "&", otherwise with
        // "?"; for example "guide" becomes "guide?lang=en&dark=1" in English with the dark theme.
        val responseUrl = if (manual.contains("?")) {
            "$manual&lang=$lang&dark=$isDark"
        } else {
            "$manual?lang=$lang&dark=$isDark"
        }
        val title = getString(R.string.rules_summary)
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", responseUrl)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so getToolbar can already be answered
        // while the base class's onCreate runs.
        binding = DialogFrameBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val resp = evaluationResp
        if (resp != null) {
            val entity = resp.entity
            if (entity != null) {
                binding.layoutBody.visibility = View.VISIBLE
                // Five colour stops at alpha 1, 0.1, 0, 0.1 and 1 make the divider fade from solid
                // at both ends to clear in the middle.
                binding.divider.setGradientShape(
                    intArrayOf(
                        AuctionUtils.withAlphaColor(1f, 1),
                        AuctionUtils.withAlphaColor(0.1f, 1),
                        AuctionUtils.withAlphaColor(0f, 1),
                        AuctionUtils.withAlphaColor(0.1f, 1),
                        AuctionUtils.withAlphaColor(1f, 1)
                    ),
                    floatArrayOf(0f, 0f, 0f, 0f),
                    false
                )
                IMImageLoader.displayImageUrl(binding.imageIcon, entity.icon)
            }
        }

        // A fragment left under this tag, such as one restored by the fragment manager, is reused
        // instead of a second one being made.
        val tag = AuctionConfirmFragment::class.java.name
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? AuctionConfirmFragment
            ?: AuctionConfirmFragment()
        val args = Bundle()
        // Passes the same value the getter returns, null included, so the fragment sees what this
        // activity saw.
        args.putParcelable("evaluationResp", evaluationResp)
        fragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.frameContent.id, fragment, tag)
        transaction.commit()
    }
}
