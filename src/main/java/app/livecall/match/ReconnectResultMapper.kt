package app.livecall.match

import io.reactivex.Flowable
import com.veldevio.sirius.module.livecall.api.vo.MatchReconnectRes
import com.zenravan.im.android.core.api.internal.DefaultIMApi
import com.zenravan.im.android.core.api.vo.ListVo

/**
 * Mode 0 maps a reconnect result to its RTC session id and SDP;
 * any other mode unwraps a page of the IM server ([DefaultIMApi]) to its list.
 */
class ReconnectResultMapper(val mode: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (mode) {
            0 -> {
                val reconnectRes = it as MatchReconnectRes
                // The session id and the SDP both come from the same rtc object, passed to Pair
                // in that order.
                Flowable.just(Pair(reconnectRes.rtc.rtcSessionId, reconnectRes.rtc.sdp))
            }
            else -> {
                // Non-zero modes expect a ListVo; other input throws ClassCastException.
                (it as ListVo<*>).data
            }
        }

    }
}
