package app.share

import android.content.DialogInterface
import android.view.View
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session

/** A click on a channel entry (contacts, groups) of the share sheet; kind 0 opens that channel's picker. */
class ChannelClickListener(val kind: Int, val bottomSheet: ShareBottomSheet, val channel: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> ShareBottomSheet.onChannelSelected(bottomSheet, channel)
        }
    }
}

/** A click on a recent session of the share sheet shares to it. */
class SessionClickListener(val bottomSheet: ShareBottomSheet, val session: Session) : View.OnClickListener {
    override fun onClick(v: View?) {
        ShareBottomSheet.onSessionSelected(bottomSheet, session)
    }
}

/** Reports the sheet's end to its handler (Empty when nothing was shared). */
class DismissListener(val bottomSheet: ShareBottomSheet) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ShareBottomSheet.onDismissed(bottomSheet)
    }
}

/** Puts the loaded recent sessions into the sheet's session row. */
class SessionsLoadObserver(val bottomSheet: ShareBottomSheet) : BaseSubscriber<List<Session>>() {
    override fun onNext(t: List<Session>) {
        ShareBottomSheet.addShareTargets(bottomSheet, t)
    }
}
