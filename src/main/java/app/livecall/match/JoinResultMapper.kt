package app.livecall.match

import io.reactivex.Flowable
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinRes
import com.zenravan.im.android.core.IMCoreManager
import com.zenravan.im.android.core.db.entity.User
import com.zenravan.im.android.core.exception.CodeMsgException
import com.zenravan.im.android.core.module.internal.DefaultUserModule

/**
 * Mode 0 maps a join result to its remote SDP, failing when the remote side has left;
 * any other mode stores a user through the user module ([DefaultUserModule]) and returns it.
 */
class JoinResultMapper(val mode: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (mode) {
            0 -> {
                val join = it as MatchJoinRes
                // The early return keeps join.rtc.sdp from being read when rtc is null; the
                // exception carries code 0 and "remote leave".
                if (join.rtc == null) {
                    return Flowable.error<String>(CodeMsgException(0, "remote leave"))
                }
                Flowable.just(join.rtc.sdp)
            }
            else -> {
                // Non-zero modes expect a User; other input throws ClassCastException.
                (it as User).also { IMCoreManager.userModule.onUserInfoUpdate(it) }
            }
        }

    }
}
