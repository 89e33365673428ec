package app.glide.options

import android.content.Context
import android.content.pm.ApplicationInfo

object AppOptions {
    /**
     * True when the app runs as a debuggable build.
     */
    @JvmStatic
    fun isDebug(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
