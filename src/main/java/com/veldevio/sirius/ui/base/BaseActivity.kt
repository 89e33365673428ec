/*
 * Supplies a shared base for the app's screens: theming, toolbar setup, a loading popup, toasts,
 * dialogs, error handling and touch routing. onCreate does the ordered setup. It reapplies the
 * theme on restore, installs the gesture detector, styles the status bar and toolbar, builds the
 * single loading popup and subscribes to bus events. The companion helpers take the activity and
 * read its private popup fields, so they do nothing before onCreate or after onDestroy. Errors
 * pass through showErrorMessage to handleCodeError, which picks a dialog or a toast from the
 * exception code. Subscribers added through addSubscriber live until onDestroy clears them.
 */
package com.veldevio.sirius.ui.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.AppSession
import app.EventType
import app.ui.tag.TagListener
import app.chat.message.StringObserver
import app.chat.message.ToastRunnable
import app.im.handlers.DispatchingObserver
import com.lxj.xpopup.XPopup
import app.queue.PendingActionQueue
import io.reactivex.disposables.CompositeDisposable
import app.settings.handlers.NavigationActionClickListener
import app.lantaria.LantaRiaEventObserver
import theme.ThemeColorProvider
import app.toast.ToastTextRunnable
import app.ui.dialog.ConfirmDialog
import app.ui.dialog.MessageDialog
import app.ui.dialog.OptionsDialog
import app.forwarding.CoinDialogFragment
import app.forwarding.MultiActionRunnable
import app.forwarding.VipDialogFragment
import app.ui.handlers.ClickDispatcher
import app.ui.handlers.ClickRouter
import app.ui.handlers.MenuClickRouter
import app.ui.listeners.RewardDialogClickListener
import com.gyf.immersionbar.ImmersionBar
import com.veldevio.sirius.R
import com.veldevio.sirius.ui.base.loading.PopupLoading
import com.veldevio.sirius.ui.login.BaseLoginActivity
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.base.LanguageUtils
import com.zenravan.im.android.core.base.utils.AppUtils
import com.zenravan.im.android.core.base.utils.IMKeyboardUtils
import com.zenravan.im.android.core.event.XEventBus
import com.zenravan.im.android.core.exception.CodeMsgException
import java.io.IOException
import kotlin.math.min

/**
 * Subclasses supply the toolbar, title, icons and background through the open getters, which
 * onCreate and setContentView read.
 */
abstract class BaseActivity: AppCompatActivity() {

    companion object {
        /**
         * Uses the localized confirm and cancel labels, so callers only pass the title, body and
         * listener.
         */
        fun showDialog(
            activity: BaseActivity, title: String?, content: String,
            listener: TagListener
        ) {
            val confirmText = ContextCompat.getString(activity, R.string.confirm)
            val cancelText = ContextCompat.getString(activity, R.string.cancel)
            activity.showConfirmDialog(title, content, confirmText, cancelText, listener)
        }

        @JvmStatic
        fun showLoadingDialog(activity: BaseActivity, msg: String?, flag: Int) {

            // The parameter is shadowed so that the flag can replace the caller's text.
            var msg: String? = msg
            // Bit 2 of the flag selects the default loading text
            if (flag and 2 != 0) {
                msg = ContextCompat.getString(activity, R.string.loading)
            }

            // A val copy is captured by the UI-thread lambda, because the var can't be captured as
            // a stable value.
            val text = msg
            // Always posts to the UI thread, so it can be called from background threads; isInner
            // false keeps the popup from closing on back or an outside tap.
            activity.runOnUiThread { showLoading(activity, text, false) }
        }

        fun dismissLoading(activity: BaseActivity) {
            // Returns silently when the popup was never built or was already released in
            // onDestroy.
            val loadingPopup = activity.loadingPopup ?: return
            if (loadingPopup.isShow) {
                loadingPopup.dismiss()
            }
        }

        fun showLoading(activity: BaseActivity, msg: String?, isInner: Boolean) {

            // loadingPopup and loadingDialog hold the same PopupLoading instance, set together in
            // onCreate.
            val loadingPopup = activity.loadingPopup ?: return
            val loadingDialog = activity.loadingDialog
            if (loadingDialog != null) {
                val tvMsg = loadingDialog.findViewById<TextView>(R.id.loadingTextView)
                tvMsg.text = msg
            }
            // isInner decides whether back and outside taps can close the popup; the XPopup
            // builder in onCreate starts with both disabled.
            activity.loadingDialog?.popupInfo?.isDismissOnBackPressed = isInner
            activity.loadingDialog?.popupInfo?.isDismissOnTouchOutside = isInner
            loadingPopup.bringToFront()
            // A popup that is already showing is only brought to front and relabeled, not shown a
            // second time.
            if (!loadingPopup.isShow) {
                loadingPopup.show()
            }
        }

        fun showSingleButtonDialog(
            activity: BaseActivity, message: String?,
            listener: View.OnClickListener?
        ) {
            val actionBtnMsg = ContextCompat.getString(activity, R.string.confirm)
            val cancelBtnMsg = ContextCompat.getString(activity, R.string.cancel)

            MessageDialog(
                activity, message.orEmpty(),
                actionBtnMsg, cancelBtnMsg, listener
            ).show()
        }

        /**
         * Compares dot-separated numeric parts in order, and only as many parts as the shorter
         * string has. For example, installed "1.2.3" against remote "1.3" returns true at the
         * second part (3 > 2). "1.2" against "1.2.1" returns false, because the extra part is
         * never examined. A missing remote version gives false. The versionName is
         * force-unwrapped, so a null one throws.
         */
        fun isNewVersionAvailable(): Boolean {
            val appVersion = AppUtils.instance().versionName
            val newVersion = AppSession.config?.newVersion

            if (newVersion == null) {
                return false
            }

            val v1s = appVersion!!.split(".")
            val v2s = newVersion.split(".")

            val size = min(v1s.size, v2s.size)
            for (i in 0..<size) {
                try {
                    val v1 = v1s[i].toInt()
                    val v2 = v2s[i].toInt()
                    if (v1 > v2) {
                        return false
                    }

                    if (v2 > v1) {
                        return true
                    }
                } catch (_: Exception) {
                    //不是数字,不用升级
                    return false
                }
            }

            return false
        }

        @JvmStatic fun postReturnMainEvent() {
            XEventBus.post(EventType.ReturnMain.value, "")
        }
    }

    /**
     * Both fields are set to the same popup in onCreate and cleared in onDestroy.
     */
    private var loadingPopup: PopupLoading? = null
    private var loadingDialog: PopupLoading? = null

    private var titleMode = 0
    /**
     * Stored here for subclasses to read through getBottomInset; it starts at 10 until
     * setLargeBottomInset overrides it.
     */
    private var bottomInset: Int = 10
    private var gestureDetector: GestureDetector? = null

    /**
     * Holds the subscribers registered through addSubscriber; onDestroy clears them so they don't
     * outlive the screen.
     */
    private val subscriptions = CompositeDisposable()

    fun addSubscriber(subscriber: BaseSubscriber<*>) {
        subscriptions.add(subscriber)
    }

    open fun getIconDrawable(id: Int): Drawable? {
        return null
    }

    fun onReturnToMain() {
        // Runs on the UI thread, so the bus observer and onOpen can call it from any thread.
        runOnUiThread(MultiActionRunnable(this, 2))
    }

    open fun onOpen() {
        onReturnToMain()
    }

    open fun finishWithToast(toast: String) {
        finish()
    }

    open fun finishWithReason(reason: String) {
        finish()
    }

    open fun showText(msg: String) {
        showToastText(msg)
    }

    open fun showTextRes(resId: Int) {
        showToastByResId(resId)
    }

    fun showToastByResId(resId: Int) {
        runOnUiThread(ToastRunnable(this, resId))
    }

    fun showToastText(text: String) {
        // Text toasts are also posted to the UI thread, so showText and showErrorMessage are safe
        // to call from worker callbacks.
        runOnUiThread(ToastTextRunnable(text, 1))
    }

    /** Shows the loading popup with msg, or with the default loading text when msg is left out. */
    fun showLoadingDialog(msg: String? = null) {
        // Passes flag 2 only for a null msg, which makes the companion overload substitute the
        // default loading text.
        showLoadingDialog(this, msg, if (msg == null) 2 else 0)
    }

    /** Hides the loading popup (Java callers' instance form of the companion's dismissLoading). */
    fun dismissLoading() = dismissLoading(this)

    open fun getTitleText(): String? {
        return null
    }

    open fun onTouchHideKeyboard(ev: MotionEvent?): Boolean {
        // Returns false so that the touch still goes on to normal dispatch after the keyboard is
        // hidden.
        IMKeyboardUtils.hideSoftInput(findViewById<View>(android.R.id.content))
        return false
    }

    fun setLargeBottomInset(bottomInset: Int) {
        this.bottomInset = bottomInset
    }

    fun getBottomInset(): Int {
        return this.bottomInset
    }

    open fun getBackIcon(): Drawable? {

        return AppSession.theme.drawable(R.drawable.ic_back)
    }

    open fun getToolbar(): Toolbar? {
        return null
    }

    open fun onHeaderClick(v: View?) {}

    fun showConfirmDialog(
        title: String?, content: String,
        confirmText: String?, cancelText: String?,
        listener: TagListener?
    ) {
        ConfirmDialog(this, title, content, confirmText, cancelText, listener).show()
    }

    fun showThreeButtonDialog(
        title: String, content: String?,
        leftText: String?, rightText: String?, cancelText: String?,
        onClickListener: View.OnClickListener?
    ) {
        OptionsDialog(
            this,
            title,
            content,
            leftText,
            rightText,
            cancelText,
            onClickListener
        ).show()
    }

    /**
     * Maps a server error code to a dialog; any code not listed falls back to a toast of the
     * exception message. For 400104 the choice depends on the current config. With
     * appstoreCommentReward set, a three-button dialog is shown; otherwise a confirm dialog opens
     * the coin sheet.
     */
    open fun handleCodeError(exception: CodeMsgException) {
        when (exception.code) {
            400104 -> {
                val appConfig = AppSession.currentConfig
                if (appConfig?.appstoreCommentReward != null) {
                    showThreeButtonDialog(
                        getString(R.string.app_store_first_title),
                        exception.msg,
                        getString(R.string.app_store_first),
                        getString(R.string.app_store_again),
                        getString(R.string.cancel),
                        RewardDialogClickListener(this, 7)
                    )
                } else {
                    showConfirmDialog(
                        getString(R.string.app_store_first_title),
                        exception.msg.orEmpty(),
                        getString(R.string.app_store_first),
                        getString(R.string.cancel)
                    ) { tag ->
                        if (tag == "Ok") {
                            // The sheet width is 450 dp converted to pixels for the current screen
                            // density.
                            val dialogWidth = AppUtils.dp2px(450f)
                            SheetContainerFragment.Launcher.show(
                                this@BaseActivity,
                                CoinDialogFragment::class.java,
                                "CoinDialog",
                                dialogWidth,
                                null
                            )
                        }
                    }
                }
            }

            400110 -> showConfirmDialog(
                getString(R.string.current_not_crrent_vip_title),
                exception.msg.orEmpty(),
                getString(R.string.vip_open),
                getString(R.string.cancel)
            ) { tag ->
                if (tag == "Ok") {
                    val dialogWidth = AppUtils.dp2px(450f)
                    SheetContainerFragment.Launcher.show(
                        this@BaseActivity,
                        VipDialogFragment::class.java,
                        "VipDialog",
                        dialogWidth,
                        null
                    )
                }
            }

            400111 -> showThreeButtonDialog(
                getString(R.string.app_store_first_title),
                exception.msg,
                getString(R.string.app_store_first),
                getString(R.string.vip_open),
                getString(R.string.app_store_again),
                MenuClickRouter(this, 7)
            )

            else -> showToastText(exception.msg.orEmpty())
        }
    }

    open fun getBackgroundColor(): Int {
        return AppSession.theme.color(2)
    }

    /**
     * Subclasses can override this to change the default error handling while still reaching
     * showErrorMessage.
     */
    open fun onError2(throwable: Throwable) {
        showErrorMessage(throwable)
    }

    fun openAppStore() {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            // Restricting the package makes the store app handle the link; if it isn't installed,
            // the catch below opens the same URL with any handler.
            intent.setPackage("com.android.vending") // 强制指定用 Google Play 打开
            startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * The checks run in order. A CodeMsgException goes to handleCodeError, and a null message
     * shows the generic request-failed toast. A remaining IOException shows the network toast.
     * Because the null check comes first, an IOException without a message shows request_failed
     * rather than network_error.
     */
    fun showErrorMessage(e: Throwable) {
        when (e) {
            is CodeMsgException -> {
                handleCodeError(e)
            }

            else -> {
                if (e.message == null) {
                    showToastByResId(R.string.request_failed)
                } else if (e is IOException) {
                    showToastByResId(R.string.network_error)
                } else {
                    showToastText(e.message!!)
                }
            }
        }
    }

    /** A screen's first look at each touch (moment / comment detail hand it to their fragment); true consumes it. */
    open fun interceptTouchEvent(event: MotionEvent): Boolean = false

    /**
     * Routing order: the subclass hook first, then the gesture detector, then normal dispatch. Any
     * exception during dispatch is printed and the touch is reported as not handled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        try {
            if (interceptTouchEvent(ev)) return true
            if (gestureDetector != null && gestureDetector!!.onTouchEvent(ev)) {
                return true
            }

            return super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * This method is final so that every screen set from a View gets the theme background from
     * getBackgroundColor.
     */
    final override fun setContentView(view: View?) {
        super.setContentView(view)
        if (view != null) {
            view.setBackgroundColor(getBackgroundColor())
        }
    }

    override fun finish() {
        super.finish()
        // Hides the keyboard on every finish, including the finishWithToast and finishWithReason
        // paths.
        IMKeyboardUtils.hideSoftInput(this)
    }

    final override fun attachBaseContext(newBase: Context) {
        // This method is final so that every screen runs with the locale-adjusted context from
        // LanguageUtils.
        super.attachBaseContext(LanguageUtils.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on recreation after the process or configuration changed: the theme is reapplied,
        // and non-login screens close if the IM core is no longer initialised.
        if (savedInstanceState != null) {
            AppSession.applyTheme()
            if (this !is BaseLoginActivity) {
                if (!IMCoreManager.isInit()){
                    finishWithToast("")
                }
            }
        }

        gestureDetector = GestureDetector(this, ChatGestureListener(this))

        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        // Dark status-bar icons are used only when the current theme is a ThemeColorProvider.
        immersionBar.statusBarDarkFont(AppSession.theme is ThemeColorProvider)
        immersionBar.init()

        val toolBar = getToolbar()
        if (toolBar != null) {
            //标题
            val tvTitle = toolBar.findViewById<TextView>(R.id.tv_title).apply {
                setTextColor(AppSession.theme.textColor(1))
                text = getTitleText()
            }
            //返回键
            val back = toolBar.findViewById<ImageView>(R.id.back).apply {
                val backIcon = getBackIcon()
                // A null back icon hides the button, so subclasses can remove it by overriding
                // getBackIcon.
                if (backIcon != null) {
                    setImageDrawable(backIcon)
                    visibility = View.VISIBLE

                    setOnClickListener(ClickRouter(this@BaseActivity, 7))
                } else {
                    visibility = View.GONE
                }
            }

            val menu = toolBar.findViewById<ImageView>(R.id.menu).apply {
                setOnClickListener(ClickDispatcher(this@BaseActivity, 8))

                // The menu and action buttons always get click listeners but stay hidden unless
                // getIconDrawable returns a drawable for their id.
                if (getIconDrawable(R.id.menu) == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageDrawable(getIconDrawable(R.id.menu))
                }
            }
            val action = toolBar.findViewById<ImageView>(R.id.action).apply {
                setOnClickListener(NavigationActionClickListener(this@BaseActivity, 7))

                if (getIconDrawable(R.id.action) == null) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    setImageDrawable(getIconDrawable(R.id.action))
                }
            }

            //bg
            toolBar.setBackgroundColor(Color.TRANSPARENT)
        }

        // Builds the one loading popup reused by the companion helpers. It isn't click-through and
        // ignores back and outside taps until showLoading changes that.
        this.loadingDialog = PopupLoading(this)
        val builder = XPopup.Builder(this)
        builder.isClickThrough(false)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        val popup = loadingDialog
        builder.asCustom(popup)
        loadingPopup = popup

        // Each observer receives this activity for the UserExit, AppRestart and ReturnMain events
        // posted through XEventBus.
        XEventBus.observe(
            this, EventType.UserExit.value,
            StringObserver(this)
        )
        XEventBus.observe(
            this, EventType.AppRestart.value,
            DispatchingObserver(this, 1)
        )

        XEventBus.observe(
            this, EventType.ReturnMain.value,
            LantaRiaEventObserver(this, 2)
        )
    }

    override fun onResume() {
        super.onResume()
        // Each time any screen resumes, the next queued action gets a chance to show.
        PendingActionQueue.showNext()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (loadingPopup != null) {
            loadingPopup?.destroy()
        }
        // Nulling both fields makes later companion calls such as dismissLoading return early
        // instead of touching a destroyed popup.
        loadingPopup = null
        if (loadingDialog != null) {
            loadingDialog?.destroy()
        }
        loadingDialog = null

        subscriptions.clear()
    }

    /**
     * The title mode is only stored and returned here, with 0 as its starting value.
     */
    fun setTitleMode(titleMode: Int) {
        this.titleMode = titleMode
    }

    fun getTitleMode(): Int {
        return titleMode
    }
}
