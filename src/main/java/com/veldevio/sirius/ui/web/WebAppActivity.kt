/*
 * Hosts one WebViewFragment that loads the URL taken from the "url" intent extra, and
 * Launcher.open builds that intent. onCreate reuses a fragment already registered under the
 * class-name tag, such as one the fragment manager restored. Otherwise it creates a new one. It
 * then replaces the container's content with that fragment.
 */
package com.veldevio.sirius.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veldevio.sirius.ui.base.BaseActivity
import databinding.WebAppBinding
import app.webview.WebViewFragment

class WebAppActivity : BaseActivity() {
    private lateinit var binding: WebAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = WebAppBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val tag = WebViewFragment::class.java.name
        val fragment =
            supportFragmentManager.findFragmentByTag(tag) as? WebViewFragment ?: WebViewFragment()
        // Arguments are set on every create, so a reused fragment also receives the current
        // intent's url. A missing extra stores null.
        fragment.arguments = Bundle().apply { putString("url", intent.getStringExtra("url")) }

        supportFragmentManager.beginTransaction().apply {
            this.replace(binding.fragmentContainer.id, fragment, tag)
        }.commit()
    }

    companion object {
        const val pageId = 0
    }

    object Launcher {
        /** Opens the web page at url; the fragment reads it from the "url" extra. */
        fun open(context: Context, url: String) {
            context.startActivity(Intent(context, WebAppActivity::class.java).putExtra("url", url))
        }
    }
}
