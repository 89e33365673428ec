/*
 * Hosts AiApiSelectFragment, used either to pick an AI API or to pick a plot template, depending
 * on the intent's "type" int. A type of 1 gives the AI API title and an add icon that opens
 * AIApiActivity with a null "originApi". Any other value, including a missing extra that defaults
 * to 0, gives the plot template title and no icon. onCreate copies "type", "business", "plotVo"
 * and "userLantaRiaVo" from the intent into the fragment's arguments, then observes
 * MineAIApiUpdated through a MessageObserver owned by this activity.
 */
package com.veldevio.sirius.ui.aiapi

import ai.api.ui.AiApiSelectFragment
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.plot.vo.PlotVo
import com.veldevio.sirius.repository.api.lantaRia.vo.UserLantaRiaVo
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.event.XEventBus
import app.ui.binding.FrameContentBinding
import app.hall.MessageObserver

class SelectAIApiListActivity : BaseActivity() {

    private lateinit var binding: FrameContentBinding

    override fun getToolbar(): Toolbar {
        return binding.includedBar.toolbar
    }

    override fun getTitleText(): String {
        // Example: a caller that omits "type" gets 0 here, so the title is the plot template
        // string.
        val selectType = intent.getIntExtra("type", DEFAULT_ZERO)
        return if (selectType == 1) ContextCompat.getString(this, R.string.ai_api) else ContextCompat.getString(this, R.string.ai_plot_template)
    }

    override fun getIconDrawable(id: Int): Drawable? {
        val selectType = intent.getIntExtra("type", DEFAULT_ZERO)
        // Both conditions must hold: with type 0 or 2, even the menu id gets null and no icon.
        if (id == R.id.menu && selectType == 1) {
            return AppSession.theme.drawable(R.drawable.icon_add)
        }
        return null
    }

    override fun onHeaderClick(v: View?) {
        if (v?.id == R.id.menu) {
            startActivity(Intent(this, AIApiActivity::class.java).apply {
                putExtra("originApi", null as Parcelable?)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        val className: String = AiApiSelectFragment::class.java.name
        val fragment: AiApiSelectFragment = supportFragmentManager.findFragmentByTag(className).let {
            (it as? AiApiSelectFragment) ?: AiApiSelectFragment()
        }

        val fragmentArgs = Bundle()
        // The same default is used, so the fragment sees 0 when the caller omitted the extra.
        fragmentArgs.putInt("type", intent.getIntExtra("type", DEFAULT_ZERO))
        // 业务场景
        fragmentArgs.putString("business", intent.getStringExtra("business"))
        // The plot is optional; a missing extra is forwarded as a null "plotVo".
        val plotVo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("plotVo", PlotVo::class.java)
        } else {
            intent.getParcelableExtra<PlotVo>("plotVo")
        }
        fragmentArgs.putParcelable("plotVo", plotVo)

        // This is optional like plotVo; absence reaches the fragment as a null
        // "userLantaRiaVo".
        val userLantaRia = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("userLantaRiaVo", UserLantaRiaVo::class.java)
        } else {
            intent.getParcelableExtra<UserLantaRiaVo>("userLantaRiaVo")
        }
        fragmentArgs.putParcelable("userLantaRiaVo", userLantaRia)

        // These arguments replace any that a restored fragment carried, and they are set before
        // the transaction is queued.
        fragment.arguments = fragmentArgs

        supportFragmentManager.beginTransaction()
            .replace(binding.frameContent.id, fragment, className)
            .commit()

        // The observer is tied to this activity, passed as the first argument of
        // XEventBus.observe.
        XEventBus.observe(this, EventType.MineAIApiUpdated.value, MessageObserver(this, 1))
    }

    companion object {
        /**
         * This one default is shared by every read of "type", so the title, the icon and the
         * fragment arguments always agree on a missing extra.
         */
        private const val DEFAULT_ZERO = 0
    }

}
