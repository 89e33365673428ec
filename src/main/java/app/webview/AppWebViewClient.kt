/*
 * On pages whose host matches the "user" base URL, it gathers session and device values into a map
 * as each page starts loading and stores them as JSON under the localStorage key 'sirius' through
 * evaluateJavascript. shouldInterceptRequest watches for URLs starting with either of the two
 * payment schemes. It sends those to an external activity and returns null without any replacement
 * response. Every other request goes to the base class unchanged.
 */
package app.webview

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.AppSession
import com.google.gson.Gson
import com.veldevio.sirius.ui.web.XWebView
import com.zenravan.im.android.core.base.utils.AppUtils
import urls.UrlKeys
import util.UrlMatcher

/**
 * Web-view client for the app's "user" pages: seeds localStorage with the page's context
 * (user id, token, timezone, version, language, platform, safe top inset, theme and channel).
 * alipay:// and alipays:// requests are handed to an external app.
 */
class AppWebViewClient internal constructor(internal val webView: XWebView) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (UrlMatcher.isSameHost(url, UrlKeys.getBaseUrl("user"))) {
            val resources: Resources = webView.context.resources
            // The status bar height is looked up by resource name, and 0 is used when the platform
            // has no such dimension.
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
            // px2dp's result is truncated to a whole number, which is sent as a string under
            // safeTop.
            val statusBarPX = AppUtils.instance().px2dp(statusBarHeight).toInt()
            val data = HashMap<String, Any>()
            val userId = AppSession.userData.userId
            // When userId is null the key is left out entirely, not stored as null.
            if (userId != null) {
                data["userId"] = userId.toLong()
            }
            data["timezone"] = AppUtils.instance().timeZone
            data["version"] = AppUtils.instance().versionName
            data["lang"] = AppUtils.instance().language
            data["platform"] = "android"
            // The token falls back to an empty string, so this key is always present.
            data["token"] = AppSession.userData.token.orEmpty()
            data["safeTop"] = statusBarPX.toString()
            data["theme"] = AppSession.theme.themeName
            data["channel"] = AppUtils.instance().channel
            // The map becomes one JSON object, such as {"platform":"android",...}. A HashMap keeps
            // no fixed key order.
            val json = Gson().toJson(data)
            // The JSON goes in as a quoted JS string literal so its content cannot break the script
            val message = "localStorage.setItem('sirius', ${Gson().toJson(json)});"
            // A null callback means the script's result is ignored.
            view.evaluateJavascript(message, null)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val hostView: View = webView
        val url = request?.url?.toString()

        // alipay 启动外部跳转
        if (url != null && (url.startsWith("alipays://") || url.startsWith("alipay://"))) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK lets the start work even when the view's context is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                hostView.context.startActivity(intent)
            } catch (ex: Exception) {
                // 启动失败时进入网页版
                hostView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com")))
            }
            // Null supplies no replacement response for this request.
            return null
        }

        return super.shouldInterceptRequest(view, request)
    }

}
