/*
 * Shows the user's AI API list by hosting SimpleAIApiListFragment, with an add icon in the
 * toolbar. Tapping the icon opens AIApiActivity with a null "originApi", so that screen shows its
 * default title and no delete icon. After the fragment transaction is queued, the activity
 * registers a DispatchObserver for EventType.MineAIApiUpdated on XEventBus, with this activity
 * passed as the owner.
 */
package com.veldevio.sirius.ui.aiapi

import ai.api.ui.SimpleAIApiListFragment
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.event.XEventBus
import app.ui.binding.FrameContentBinding
import app.hall.DispatchObserver

class MineAIApiActivity : BaseActivity() {

    private lateinit var binding: FrameContentBinding

    override fun getToolbar(): Toolbar {
        return binding.includedBar.toolbar
    }

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.ai_api)
    }

    override fun getIconDrawable(id: Int): Drawable? {
        if (id == R.id.menu) {
            return AppSession.theme.drawable(R.drawable.icon_add)
        }
        return null
    }

    /**
     * The cast selects the putExtra(String, Parcelable) overload, since a bare null would be
     * ambiguous among putExtra's overloads.
     */
    override fun onHeaderClick(v: View?) {
        if (v?.id == R.id.menu) {
            startActivity(Intent(this, AIApiActivity::class.java).apply {
                putExtra("originApi", null as Parcelable?)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so getToolbar never reads the lateinit binding before it
        // is set.
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        val className: String = SimpleAIApiListFragment::class.java.name
        // The class name is also the tag passed with the transaction. A result that is already an
        // SimpleAIApiListFragment is reused; anything else gets a fresh instance.
        val fragment: SimpleAIApiListFragment = supportFragmentManager.findFragmentByTag(className).let {
            (it as? SimpleAIApiListFragment) ?: SimpleAIApiListFragment()
        }

        // commit() is asynchronous, so the fragment is attached after onCreate returns, not during
        // this call.
        supportFragmentManager.beginTransaction()
            .replace(binding.frameContent.id, fragment, className)
            .commit()

        XEventBus.observe(this, EventType.MineAIApiUpdated.value, DispatchObserver(this, 1))
    }
}
