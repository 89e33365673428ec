/*
 * Declares the live-call match requests: start, join, reconnect, heartbeat, leave and stop. The
 * request and response types come from the livecall module, and leave and stop are empty POSTs.
 */
package api.match;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.module.livecall.api.vo.MatchHeartbeatReq;
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinReq;
import com.veldevio.sirius.module.livecall.api.vo.MatchJoinRes;
import com.veldevio.sirius.module.livecall.api.vo.MatchReconnectReq;
import com.veldevio.sirius.module.livecall.api.vo.MatchReconnectRes;
import com.veldevio.sirius.module.livecall.api.vo.MatchStartReq;
import com.veldevio.sirius.module.livecall.api.vo.MatchStartRes;

public interface MatchApi {
    @POST("match/start")
    Flowable<MatchStartRes> startMatch(@Body MatchStartReq req);

    @POST("match/join")
    Flowable<MatchJoinRes> joinMatch(@Body MatchJoinReq req);

    @POST("match/reconnect")
    Flowable<MatchReconnectRes> reconnect(@Body MatchReconnectReq req);

    /**
     * Posts one heartbeat per call; how often it is sent is decided by the caller, not here.
     */
    @POST("match/heartbeat")
    Flowable<Void> heartbeat(@Body MatchHeartbeatReq req);

    @POST("match/leave")
    Flowable<Void> leaveMatch();

    @POST("match/stop")
    Flowable<Void> stopMatch();
}
