/*
 * Hosts AIApiEditFragment in a single frame and passes it the optional AIApiVo found in the
 * launching intent under "originApi". The originApi getter re-reads that extra on every access, so
 * the title, the menu icon and the delete action all follow whatever the intent holds. When an API
 * is present, the title is its name and a settings icon appears. Tapping that icon shows a loading
 * dialog and sends a delete request for the API's id, handled on the main thread by
 * DeleteApiSubscriber. Without an API, the title falls back to a string resource and no icon is
 * returned.
 */
package com.veldevio.sirius.ui.aiapi

import ai.api.ui.AIApiEditFragment
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.aiapi.vo.AIApiVo
import com.veldevio.sirius.repository.api.aiapi.vo.DeleteApiReq
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.RxTransform
import app.ui.binding.FrameContentBinding

class AIApiActivity : BaseActivity() {

    private lateinit var binding: FrameContentBinding

    /**
     * The typed overload is used from API 33 (TIRAMISU) on, and the untyped one below that. The
     * value is null when the caller put no "originApi" or put an explicit null, as
     * MineAIApiActivity does.
     */
    private val originApi: AIApiVo?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("originApi", AIApiVo::class.java)
        } else {
            intent.getParcelableExtra<AIApiVo>("originApi")
        }

    override fun getToolbar(): Toolbar {
        return binding.includedBar.toolbar
    }

    override fun getTitleText(): String {
        return originApi?.name ?: ContextCompat.getString(this, R.string.aiapi_title)
    }

    override fun getIconDrawable(id: Int): Drawable? {
        if (id == R.id.menu) {
            // The icon is returned only when an existing API was passed. A null result means no
            // menu icon.
            return originApi?.let {
                AppSession.theme.drawable(R.drawable.icon_mine_setting)
            }
        }
        return null
    }

    override fun onHeaderClick(v: View?) {
        if (v?.id == R.id.menu) {
            originApi?.let {
                BaseActivity.showLoadingDialog(this, null, 3)
                val api = DeleteApiSubscriber(this)
                AppSession.aiApi.deleteApi(DeleteApiReq(it.id))
                    .compose(RxTransform.flowableToMain())
                    .subscribe(api)
                this.addSubscriber(api)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must be assigned before super.onCreate, because getToolbar reads this lateinit
        // field and would throw UninitializedPropertyAccessException if called earlier.
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        val className: String = AIApiEditFragment::class.java.name
        // The class name doubles as the fragment tag. A fragment restored under that tag is
        // reused; otherwise a new one is created.
        val fragment: AIApiEditFragment = supportFragmentManager.findFragmentByTag(className).let {
            (it as? AIApiEditFragment) ?: AIApiEditFragment()
        }

        // Arguments are rebuilt and reassigned on every onCreate, including for a reused fragment.
        // The "originApi" entry may be null.
        val fragmentArgs = Bundle()
        fragmentArgs.putParcelable("originApi", originApi)
        fragment.arguments = fragmentArgs

        supportFragmentManager.beginTransaction()
            .replace(binding.frameContent.id, fragment, className)
            .commit()
    }

}
