/*
 * Chooses a splash-screen strategy by platform level at construction: API 31 or later gets
 * Api31SplashHelper and older devices get LegacySplashHelper. Both the outer installKeepOnScreen
 * and the static applyTheme delegate to that one helper. Each strategy stores a keep-on-screen
 * condition and registers a pre-draw listener on the activity's content view, handing the listener
 * the helper so it can read the condition back. The theme work differs: the legacy path resolves
 * several theme attributes before possibly switching the activity theme, while the API 31 path
 * only performs the switch and then watches the decor view for the system splash view. A theme
 * switch affects only views inflated afterwards, so applyTheme belongs before the content view is
 * set.
 */
package app.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import app.ui.handlers.MessageCallbackRouter
import com.veldevio.sirius.ui.login.WelcomeActivity

@SuppressLint("CustomSplashScreen")
class SplashScreenHelper(activity: WelcomeActivity) {
    private val helper: LegacySplashHelper

    init {
        // Build.VERSION_CODES.S is API 31, so an API 30 device gets the legacy helper; the field
        // is typed as the base class in both cases.
        helper =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Api31SplashHelper(activity) else LegacySplashHelper(
                activity
            )
    }

    fun installKeepOnScreen(condition: MessageCallbackRouter?) {
        helper.installPreDrawListener(condition)
    }

    /**
     * A fun interface, so a lambda can implement it; its single check is marked for the main
     * thread.
     */
    fun interface KeepOnScreenCondition {
        @MainThread
        fun shouldKeepOnScreen(): Boolean
    }

    internal open class LegacySplashHelper(private val hostActivity: WelcomeActivity) {
        /**
         * Starts as a default condition and is replaced by installPreDrawListener or
         * setKeepOnScreenCondition; null is accepted.
         */
        private var keepOnScreenCondition: KeepOnScreenCondition? = DefaultKeepOnScreenCondition()
        val activity: Activity
            get() = hostActivity

        open fun applyTheme() {
            // Resolve the theme attributes and apply the resolved theme.
            val typedValue = TypedValue()
            val theme = hostActivity.getTheme()
            theme.resolveAttribute(2130970325, typedValue, true)
            if (theme.resolveAttribute(2130970323, typedValue, true)) {
                theme.getDrawable(typedValue.resourceId)
            }
            theme.resolveAttribute(2130969889, typedValue, true)
            // The same TypedValue is reused, and resolveSplashTheme overwrites it with its own
            // lookup.
            resolveSplashTheme(theme, typedValue)
        }

        /**
         * On this path each call adds another listener; unlike the API 31 override, an earlier
         * listener is not removed first.
         */
        open fun installPreDrawListener(condition: MessageCallbackRouter?) {
            keepOnScreenCondition = condition
            val decor = hostActivity.findViewById<View>(android.R.id.content)
            // The listener receives this helper and the content view, which gives it access to the
            // stored condition.
            val preDrawListener: ViewTreeObserver.OnPreDrawListener = LegacyPreDrawListener(this, decor)
            decor.getViewTreeObserver().addOnPreDrawListener(preDrawListener)
        }

        protected fun resolveSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
            if (theme.resolveAttribute(2130969753, typedValue, true)) {
                // Replace the current Activity theme if a theme resource was resolved.
                val splashTheme = typedValue.resourceId
                // A resource id of 0 means no resource, so the current theme is kept.
                if (splashTheme != 0) {
                    hostActivity.setTheme(splashTheme)
                }
            }
        }

        fun setKeepOnScreenCondition(condition: MessageCallbackRouter?) {
            keepOnScreenCondition = condition
        }

        fun getKeepOnScreenCondition(): KeepOnScreenCondition? {
            return keepOnScreenCondition
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    internal class Api31SplashHelper(activity: WelcomeActivity) : LegacySplashHelper(activity) {
        /**
         * Remembers the latest pre-draw listener so that a repeat install can remove it before
         * adding a new one.
         */
        private var preDrawListener: Api31PreDrawListener? = null
        /**
         * Created in init and attached in applyTheme; it detaches itself once it sees the splash
         * view.
         */
        private val hierarchyListener: SplashViewListener?

        init {
            hierarchyListener = SplashViewListener(this, activity)
        }

        override fun applyTheme() {
            val typedValue = TypedValue()
            val theme = activity.getTheme()
            // Skips the legacy attribute lookups and only resolves the splash theme attribute.
            resolveSplashTheme(theme, typedValue)
            // Throws if the decor view is not a ViewGroup, and the !! below throws if it is null.
            val decorView = activity.getWindow().getDecorView() as ViewGroup?
            // Listen for the splash screen view being added.
            decorView!!.setOnHierarchyChangeListener(hierarchyListener)
        }

        override fun installPreDrawListener(condition: MessageCallbackRouter?) {
            setKeepOnScreenCondition(condition)
            val decor = activity.findViewById<View>(android.R.id.content)
            val observer = decor.viewTreeObserver
            // ViewTreeObserver throws on use once it is no longer alive, so removal is attempted
            // only on a live observer.
            if (preDrawListener != null && observer.isAlive) {
                observer.removeOnPreDrawListener(preDrawListener)
            }
            preDrawListener = Api31PreDrawListener(this, decor)
            observer.addOnPreDrawListener(preDrawListener)
        }
    }

    companion object {
        @JvmStatic
        fun applyTheme(helper: SplashScreenHelper) {
            // Static entry point that reaches the private helper, whose type was fixed in the
            // constructor.
            helper.helper.applyTheme()
        }
    }
}
