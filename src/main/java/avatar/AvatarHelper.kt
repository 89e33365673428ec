package avatar

/** Avatar loading/upload helper; only its result callback is named by the app. */
class AvatarHelper {
    /** Hears the result of an avatar operation. */
    fun interface Callback {
        fun onSuccess(result: Any?)
    }
}
