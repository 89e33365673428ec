/*
 * Offers an app update. On confirmation it either hands off to the listener or downloads the APK
 * in-app, shows progress and launches the package installer once the file is ready. DownloadCache
 * reports back through log(), and the visibility of rightLayout marks whether a download started
 * here is still wanted. An AppForegroundObserver is registered on the event bus in onCreate and
 * removed in dismiss, and apkPath keeps a finished download so installApkIfAllowed can install it
 * later.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.AppSession
import app.EventType
import app.download.DownloadCache
import app.download.LogCallback
import app.settings.handlers.NotifyClickListener
import app.settings.handlers.PopupActionClickListener
import app.settings.handlers.SettingsClickListener
import app.ui.tag.TagListener
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.BaseActivity
import com.zenravan.im.android.core.base.extension.setShape
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.event.XEventBus
import app.ui.binding.SeekBarPanelBinding
import java.io.File
import java.util.Locale

class UpdateDialog(
    activity: BaseActivity,
    private val title: String?,
    private val message: String?,
    private val forceLevel: Int,
    private val appName: String?,
    private val apkUrl: String?,
    private val listener: TagListener?,
) : Dialog(activity, R.style.ComDialog), LogCallback {

    private val binding = SeekBarPanelBinding.inflate(layoutInflater)
    private var apkPath: String? = null

    override fun dismiss() {
        super.dismiss()
        // This pairs with the observe call in onCreate, so the observer does not stay registered
        // after the dialog closes.
        XEventBus.unObserve(EventType.AppForeground.value, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
        XEventBus.observe(EventType.AppForeground.value, observer)
    }

    override fun show() {
        super.show()
        val container = binding.root
        val titleTextView = binding.text6
        val contentTextView = binding.text2
        val confirmTextView = binding.text4
        val cancelTextView = binding.text1
        container.layoutParams?.apply {
            this.width = AppUtils.instance().screenWidth - AppUtils.dp2px(60f)
            container.layoutParams = this
        }
        binding.text5.setTextColor(AppSession.theme.textColor(1))
        titleTextView.setTextColor(AppSession.theme.textColor(1))
        contentTextView.setTextColor(AppSession.theme.textColor(2))
        confirmTextView.setTextColor(Color.WHITE)
        cancelTextView.setTextColor(AppSession.theme.textColor(1))
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, binding.text3)
        when {
            // Any positive forceLevel hides cancel, and since the dialog is also non-cancelable,
            // the user cannot decline through cancel, back press or an outside touch.
            forceLevel > 0 -> cancelTextView.visibility = View.GONE
            else -> cancelTextView.visibility = View.VISIBLE
        }
        titleTextView.text = title
        contentTextView.text = message
        container.setShape(AppSession.theme.backgroundColor(2), floatArrayOf(10f, 10f, 10f, 10f), false)
        confirmTextView.setShape(
            AppSession.theme.tintColor(),
            floatArrayOf(21f, 21f, 21f, 21f),
            false
        )
        confirmTextView.setOnClickListener(NotifyClickListener(this, 10))
        cancelTextView.setOnClickListener(SettingsClickListener(this, 12))
        binding.iconView.setOnClickListener(PopupActionClickListener(this, 13))
        setOnDismissListener(UpdateDismissListener(this))
        updateProgressText(0)
        AppUtils.instance().vibrate(50L)
    }

    private fun updateProgressText(percent: Int) {
        val template = ContextCompat.getString(context, R.string.default_download_download)
        // The template gets appName (empty when null) and then percent, so the string resource
        // needs a string placeholder followed by an integer one.
        binding.text3.text = String.format(Locale.getDefault(), template, appName ?: "", percent)
        binding.seekBar.progress = percent
    }

    private val observer = AppForegroundObserver(this, activity)

    fun onCancelClick() {
        dismiss()
        listener?.onTagSelected("Cancel")
    }

    fun onConfirmDownload() {
        // The channel is lowercased first, so "Google" also takes the hand-off path, which reports
        // "OK" instead of downloading.
        if (AppUtils.instance().channel.lowercase().equals("google")) {
            dismiss()
            listener?.onTagSelected("OK")
        } else startDownload()
    }

    fun startDownload() {
        binding.footerLayout.visibility = View.GONE
        binding.rightLayout.visibility = View.VISIBLE
        // rightLayout is shown before the download starts, which is what lets log() accept
        // progress. With a null apkUrl the layouts still switch but nothing downloads.
        apkUrl?.also { DownloadCache.download(it, this) }
    }

    fun resumeDownload() {
        binding.footerLayout.visibility = View.VISIBLE
        binding.rightLayout.visibility = View.GONE
        // Hiding rightLayout makes log() ignore any callbacks that still arrive for this URL.
        apkUrl?.also { DownloadCache.cancel(it) }
    }

    override fun log(url: String, progress: Int, apk: String?, e: Exception?) {
        if (binding.rightLayout.visibility == View.VISIBLE) {
            if (e != null) {
                // An error restores the footer buttons so the user can start again, and the
                // progress display is left as it was.
                binding.footerLayout.visibility = View.VISIBLE
                binding.rightLayout.visibility = View.GONE
                return
            }
            updateProgressText(progress)
            apkPath = apk
            // apkPath is overwritten on every callback, even with null. When a file path arrives
            // and no installer activity resolves, the download URL is opened with ACTION_VIEW
            // instead.
            if (!TextUtils.isEmpty(apk) && !installApk(File(apk))) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    fun installApkIfAllowed(activity: BaseActivity, log: String) {
        val path = apkPath ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activity.packageManager.canRequestPackageInstalls()) {
                installApk(File(path))
            } else {
                // Without install permission apkPath is kept, so a later call can still install
                // the file.
                return
            }
        } else {
            installApk(File(path))
        }
        // The path is cleared only after an install attempt, so the same file is not installed
        // twice.
        apkPath = null
    }

    private fun installApk(apkFile: File): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".fileProvider" and must match a provider
        // declared in the manifest, or FileProvider throws.
        val data: Uri = FileProvider.getUriForFile(
            context, "${context.packageName}.fileProvider", apkFile
        )
        intent.setDataAndType(data, "application/vnd.android.package-archive")
        // Returns false when no activity handles APK installs, which lets log() fall back to
        // opening the URL.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
            return true
        }
        return false
    }
}
