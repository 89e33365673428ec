/*
 * Hosts MomentPublishFragment under a toolbar titled with moment_create, copying the launch
 * intent's extras into the fragment's arguments: initial text, resource list, tag and a loadDraft
 * switch. Missing text, resources or tag arrive as null arguments. loadDraft defaults to true when
 * the caller leaves it out. A fragment found by tag is reused, but its arguments are rebuilt from
 * the intent before the replace.
 */
package com.veldevio.sirius.ui.moment

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.binding.FrameContentBinding
import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.moment.vo.MomentResourceVo
import com.veldevio.sirius.repository.api.moment.vo.TagVo
import com.veldevio.sirius.ui.base.BaseActivity
import app.moment.MomentPublishFragment

class PostMomentActivity : BaseActivity() {
    private lateinit var binding : FrameContentBinding

    override fun getTitleText(): String {
        return ContextCompat.getString(this, R.string.moment_create)
    }

    /**
     * Reads binding, which onCreate assigns before calling super.onCreate.
     */
    override fun getToolbar(): Toolbar {
        return binding.includedBar.rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FrameContentBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)

        val tag = MomentPublishFragment::class.java.name
        val fragment = (supportFragmentManager.findFragmentByTag(tag) as? MomentPublishFragment) ?: MomentPublishFragment()
        fragment.arguments = Bundle().apply {
            putString("initContent", intent.getStringExtra("initContent"))
            // Android 13 and later read the list and the tag with the typed getters; older
            // versions use the untyped ones.
            putParcelableArrayList("initResources",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableArrayListExtra("initResources", MomentResourceVo::class.java)
                } else {
                    intent.getParcelableArrayListExtra("initResources")
                }
            )
            putParcelable("initTag",
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("initTag", TagVo::class.java)
                } else {
                    intent.getParcelableExtra<TagVo>("initTag")
                }
            )
            // Defaults to true, so a caller must pass false explicitly to skip loading the draft.
            putBoolean("loadDraft", intent.getBooleanExtra("loadDraft", true))
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(binding.frameContent.id, fragment, tag)
        transaction.commit()
    }

}
