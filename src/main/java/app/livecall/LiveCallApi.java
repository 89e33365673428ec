/*
 * Retrofit declarations of the live stream endpoints: publish and subscribe post a request body
 * and get the stream answer back, while the status call returns no body.
 */
package app.livecall;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.PublishStreamReq;
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.PublishStreamResp;
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.StreamStatusUpdateReq;
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.SubscribeStreamReq;
import com.veldevio.sirius.module.livecall.engine.cloudflare.vo.SubscribeStreamResp;

public interface LiveCallApi {
    @POST("live/stream/publish")
    Flowable<PublishStreamResp> publish(@Body PublishStreamReq req);

    @POST("live/stream/subscribe")
    Flowable<SubscribeStreamResp> subscribe(@Body SubscribeStreamReq req);

    /**
     * Flowable<Void> emits no item, so callers such as DefaultStreamStatusCallback act on
     * completion.
     */
    @POST("live/stream/status")
    Flowable<Void> updateStreamStatus(@Body StreamStatusUpdateReq req);
}
