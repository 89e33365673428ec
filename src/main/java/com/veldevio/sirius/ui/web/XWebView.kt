package com.veldevio.sirius.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import com.google.gson.Gson
import java.io.File

/**
 * The app's WebView (layout id web_view). Besides the settings the app's pages need, it keeps the
 * state of one pending file chooser: the page's callback, the camera intent offered next to the
 * file picker (it writes to a cache file shared through "<package>.fileProvider") and the launcher
 * that starts the chooser and hands the picked or captured file back to the page.
 */
class XWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    /** The page's callback of the file chooser in progress; each chooser is answered once. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    private var captureUri: Uri? = null

    private val registryKey = "XWebView.fileChooser#" + System.identityHashCode(this)

    /**
     * Registered on the hosting activity's result registry (no lifecycle owner, so it can be
     * registered late); unregistered in [destroy]. Null when the view is not hosted by a
     * ComponentActivity.
     */
    var fileChooserLauncher: ActivityResultLauncher<Intent>? = findActivity(context)?.let { activity ->
        (activity as? ComponentActivity)?.activityResultRegistry?.register(
            registryKey, ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val callback = filePathCallback
            filePathCallback = null
            var uris = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            // The camera writes to captureUri and returns no data.
            val captured = captureUri
            if (uris == null && result.resultCode == Activity.RESULT_OK && captured != null) {
                uris = arrayOf(captured)
            }
            callback?.onReceiveValue(uris)
        }
    }

    /** A camera intent that writes the photo to a new cache file. */
    val captureIntent: Intent
        get() {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val dir = File(context.cacheDir, "web_capture").apply { mkdirs() }
            val file = File(dir, "capture_${System.currentTimeMillis()}.jpg")
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", file)
            captureUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            return intent
        }

    /** JavaScript, DOM storage (the pages read their context from localStorage) and wide viewport. */
    @SuppressLint("SetJavaScriptEnabled")
    fun initSettings() {
        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            allowFileAccess = false
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /** Calls the page's JavaScript function [script] with [param] as one string argument. */
    fun evaluateScript(script: String, param: String) {
        val js = "$script(${Gson().toJson(param)})"
        post { evaluateJavascript(js, null) }
    }

    /** A page shown on its own (not in a bottom sheet) fills its container. */
    fun setupStandalone() {
        layoutParams = layoutParams?.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    /** Reloads the current page. */
    fun refreshContent() {
        reload()
    }

    override fun destroy() {
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        fileChooserLauncher?.unregister()
        fileChooserLauncher = null
        super.destroy()
    }

    companion object {
        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        @JvmStatic
        fun getFilePathCallback(view: XWebView): ValueCallback<Array<Uri>>? = view.filePathCallback

        @JvmStatic
        fun setFilePathCallback(view: XWebView, callback: ValueCallback<Array<Uri>>?) {
            view.filePathCallback = callback
        }

        @JvmStatic
        fun getCaptureIntent(view: XWebView): Intent = view.captureIntent

        @JvmStatic
        fun getFileChooserLauncher(view: XWebView): ActivityResultLauncher<Intent>? =
            view.fileChooserLauncher
    }
}
