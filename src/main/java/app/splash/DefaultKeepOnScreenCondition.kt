package app.splash

/** Until a caller sets its own condition the splash screen is not held. */
internal class DefaultKeepOnScreenCondition : SplashScreenHelper.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = false
}
