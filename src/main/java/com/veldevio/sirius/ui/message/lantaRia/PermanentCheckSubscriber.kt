/*
 * Handles the answer to the can-permanent query that refreshViews sends. When the response is
 * non-null with a positive canPermanent, it opens a LantaRiaDialog with the history texts and a
 * LantaRiaSwitchListener bound to the activity. A zero, negative or null response shows nothing.
 */
package com.veldevio.sirius.ui.message.lantaRia

import com.veldevio.sirius.R
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryCanPermanentLantaRiaResp
import com.zenravan.im.android.core.base.BaseSubscriber
import app.ui.dialog.LantaRiaDialog

internal class PermanentCheckSubscriber(private val activity: LantaRiaMessageActivity) :
    BaseSubscriber<QueryCanPermanentLantaRiaResp?>() {
    override fun onNext(data: QueryCanPermanentLantaRiaResp?) {
        if (data != null && data.canPermanent > 0) {
            val dialog = LantaRiaDialog(
                activity,
                activity.getString(R.string.write_to_history),
                activity.getString(R.string.write_to_history_tip),
                activity.getString(R.string.chat),
                LantaRiaSwitchListener(activity)
            )
            dialog.show()
        }
    }
}
