/*
 * Posts a red pack and reads the received records of one pack by its id.
 */
package api.redpack;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.redpack.vo.PostRedPackReq;
import com.veldevio.sirius.repository.api.redpack.vo.QueryRedPackReceivedRecordRes;

public interface RedPackApi {
    @POST("red_pack")
    Flowable<Void> postRedPack(@Body PostRedPackReq req);

    /**
     * Reads red_pack/records with the pack id as its only parameter.
     */
    @GET("red_pack/records")
    Flowable<QueryRedPackReceivedRecordRes> getRedPackDetail(@Query("id") Long id);
}
