/*
 * Handles the result of joining a live-call room. On failure it shows a toast after the base error
 * handling; on success it builds a CallModel from the room and session and opens LiveCallActivity
 * with it.
 */
package app2

import android.content.Context
import android.content.Intent
import com.hjq.toast.Toaster
import com.veldevio.sirius.R
import com.veldevio.sirius.module.livecall.CallType
import com.veldevio.sirius.module.livecall.api.vo.JoinRoomRes
import com.veldevio.sirius.ui.call.LiveCallActivity
import com.veldevio.sirius.ui.call.model.CallModel
import com.zenravan.im.android.core.base.BaseSubscriber
import com.zenravan.im.android.core.db.entity.Session

internal class CallJoinSubscriber(
    private val session: Session,
    private val friendId: LinkedHashSet<Long>,
    private val context: Context
) : BaseSubscriber<JoinRoomRes>() {
    override fun onError(t: Throwable?) {
        super.onError(t)
        Toaster.show(R.string.os_failed_open_live_call)
    }

    override fun onNext(res: JoinRoomRes) {
        // The model takes the new room id, the session id, the requesting call type and the given
        // participant ids, and the three other sets start empty.
        val model = CallModel(
            res.room.id,
            session.id, CallType.RequestCalling.value, 20, friendId,
            LinkedHashSet(), LinkedHashSet(), LinkedHashSet(), 0
        )
        val intent = Intent(context, LiveCallActivity::class.java)
        intent.putExtra("callModel", model)
        context.startActivity(intent)
    }
}
