package playback

import android.util.Log
import com.ss.ugc.android.alpha_player.IMonitor

/** Logs how each gift video played (the player's monitor). */
class PlayerCallback : IMonitor {
    override fun monitor(state: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {
        if (state) {
            Log.d("PlayerCallback", "played ($playType)")
        } else {
            Log.e("PlayerCallback", "play failed ($playType): what=$what extra=$extra $errorInfo")
        }
    }
}
