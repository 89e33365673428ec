package com.veldevio.sirius.ui.web

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.ui.binding.PageContainerBinding
import app.webview.WebViewFragment
import com.veldevio.sirius.ui.base.BaseActivity

/**
 * Shows the page named by the "url" extra in a [WebViewFragment], under a toolbar titled with the
 * "title" extra (agreements, privacy policy, manuals, auction rules).
 */
class WebViewActivity : BaseActivity() {
    private lateinit var binding: PageContainerBinding

    override fun getTitleText(): String? = intent.getStringExtra("title")

    override fun getToolbar(): Toolbar? = binding.toolbar.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, which reads the toolbar.
        binding = PageContainerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tag = WebViewFragment::class.java.name
        // A restored activity keeps the fragment the system recreated.
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val fragment = WebViewFragment()
            fragment.arguments = Bundle().apply { putString("url", intent.getStringExtra("url")) }
            supportFragmentManager.beginTransaction()
                .replace(binding.contentFrame.id, fragment, tag)
                .commit()
        }
    }
}
