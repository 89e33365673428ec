/*
 * Stores a poster's name and its portrait and landscape image paths, each paired with a scale type
 * that the update methods set to aspect-fill together with the path.
 */
package app.poster

import android.content.res.Configuration
import android.text.TextUtils

class PosterConfig {
    lateinit var name: String
    lateinit var portPath: String
    lateinit var landPath: String
    private var portScale: ScaleType? = null
    private var landScale: ScaleType? = null
    /**
     * The isInitialized checks run first, because reading an unset lateinit path would throw.
     */
    val isComplete: Boolean
        get() = this::portPath.isInitialized && this::landPath.isInitialized
                && !TextUtils.isEmpty(portPath) && !TextUtils.isEmpty(landPath)
                && portScale != null && landScale != null

    /**
     * Any orientation other than portrait, including undefined, yields the landscape scale.
     */
    fun getScale(orientation: Int): ScaleType? {
        return if (Configuration.ORIENTATION_PORTRAIT == orientation) portScale else landScale
    }

    fun updateLandPath(landPath: String) {
        this.landPath = landPath
        landScale = ScaleType.ScaleAspectFill
    }

    fun updatePortPath(portPath: String) {
        this.portPath = portPath
        portScale = ScaleType.ScaleAspectFill
    }
}
