/*
 * Hosts an XWebView and implements WebViewHost, so the JS bridge can reach the activity, the view,
 * script evaluation and closing. initView loads the url argument. Only pages on the "user" base
 * host get the siriusNativeApi bridge, AppWebViewClient, FileChooserChromeClient, and standalone
 * setup when not inside a bottom sheet. The binding is set in onCreateView, so any member touching
 * it before then throws from the lateinit field. The WebView follows the fragment's pause, resume
 * and destroy-view.
 */
package app.webview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import app.chat.message.BaseLocationFragment
import app.ui.binding.WebViewBinding
import com.veldevio.sirius.R
import com.zenravan.im.android.core.base.BaseSubscriber
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veldevio.sirius.ui.web.WebAppJSInterface
import com.veldevio.sirius.ui.web.XWebView
import urls.UrlKeys
import util.UrlMatcher

open class WebViewFragment : BaseLocationFragment(), WebViewHost {
    private lateinit var binding: WebViewBinding

    final override fun hostActivity(): FragmentActivity =
        requireActivity()

    /**
     * Open so subclasses can supply another source; null stops initView before anything loads.
     */
    open val url: String?
        get() = arguments?.getString("url")

    /**
     * True only inside a bottom sheet, the same test close() uses to choose dismiss over finish.
     */
    final override fun canClose(): Boolean =
        parentFragment is BottomSheetDialogFragment

    final override fun hostWebView(): XWebView {
        return binding.webViewApp
    }

    final override fun setBackgroundColor(color: String) {
        // The change is posted to the view's queue, so it runs on the UI thread. Color.parseColor
        // accepts forms like "#RRGGBB" and throws IllegalArgumentException for others when the
        // post runs.
        binding.webViewApp.post { binding.webViewApp.setBackgroundColor(Color.parseColor(color)) }
    }

    /** Subscriptions the JS bridge starts end with this fragment. */
    final override fun addSubscription(subscriber: BaseSubscriber<*>) {
        subscribe(subscriber)
    }

    final override fun evaluateScript(script: String, param: String) {
        binding.webViewApp.evaluateScript(script, param)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.web_view, container, false)
        binding = WebViewBinding.bind(view)
        return view
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed together with the view, but the binding field still points at
        // it.
        binding.webViewApp.destroy()
    }

    final override fun onPause() {
        super.onPause()
        binding.webViewApp.onPause()
    }

    final override fun onResume() {
        super.onResume()
        binding.webViewApp.onResume()
    }

    final override fun initView() {
        binding.webViewApp.isVerticalScrollBarEnabled = false
        binding.webViewApp.isHorizontalScrollBarEnabled = false
        binding.webViewApp.initSettings()
        // A null url skips the bridge, the load and the back callback; only initSettings has run.
        val pageUrl = url ?: return
        if (UrlMatcher.isSameHost(pageUrl, UrlKeys.getBaseUrl("user"))) {
            binding.webViewApp.apply {
                addJavascriptInterface(WebAppJSInterface(this@WebViewFragment), "siriusNativeApi")
                webViewClient = AppWebViewClient(this)
                webChromeClient = FileChooserChromeClient(this)
                // This setting is static, so it applies to every WebView in the process.
                WebView.setWebContentsDebuggingEnabled(false)
                if (this@WebViewFragment.parentFragment !is BottomSheetDialogFragment) {
                    setupStandalone()
                }
            }
        }
        binding.webViewApp.loadUrl(pageUrl)
        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webViewApp.canGoBack()) {
                    binding.webViewApp.goBack()
                } else {
                    // Disabling it passes later back presses on to other handlers. Inside a parent
                    // fragment this press does nothing further, and the next one passes on.
                    isEnabled = false
                    if (parentFragment == null) {
                        // Re-dispatches the press, which now skips this disabled callback.
                        requireActivity().onBackPressed()
                    }
                }
            }
        })
    }

    final override fun close() {
        if (parentFragment is BottomSheetDialogFragment) {
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        } else {
            // Outside a bottom sheet this finishes the whole activity, even when another parent
            // fragment holds this one.
            requireActivity().finish()
        }
    }
}
