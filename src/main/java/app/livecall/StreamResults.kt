package app.livecall

import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.PublishStreamResp
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.SubscribeStreamResp
import io.reactivex.Flowable

/**
 * A publish answer as (stream session id, answer SDP).
 */
fun PublishStreamResp.toStreamInfo(): Flowable<Pair<String, String>> = Flowable.just(Pair(sessionId, sdp))

/**
 * A subscribe answer as its SDP.
 */
fun SubscribeStreamResp.toAnswer(): Flowable<String> = Flowable.just(sdp)
