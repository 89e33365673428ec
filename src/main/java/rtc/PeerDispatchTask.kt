package rtc

import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.call.stats.PullStatsInfo

class PeerDispatchTask(
    val tag: Int,
    val owner: Any,
    val arg: Any?
) : Runnable {
    override fun run() {
        // One Runnable carries several unrelated callbacks. The tag picks the branch and fixes
        // what owner and arg must be, since every cast is unchecked and a mismatch throws
        // ClassCastException when run.
        when (tag) {
            // Tag 0 is what Participant.sendMessage posts for an RtcPlayer, so pull stats reach
            // the listener on the main thread.
            0 -> Participant.notifyPullStats(owner as Participant, arg as PullStatsInfo)
            1 -> {
                val typeface = arg as Typeface
                val selfTypedField = owner as ResourcesCompat.FontCallback
                selfTypedField.onFontRetrieved(typeface)
            }
        }
    }
}
