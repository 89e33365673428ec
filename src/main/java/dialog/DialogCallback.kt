package dialog

import android.view.View
import app.livecall.match.MatchManager

/** Confirm button of the match hang-up dialog: leaves the match (the match screen then closes). */
class DialogCallback : View.OnClickListener {
    override fun onClick(v: View?) {
        MatchManager.leaveMatch()
    }
}
