/*
 * Declares the gift requests: listing gifts by type or from the bag, sending them, the gift wall
 * and its rewards, tip records and rankings. Each method returns a Flowable that sends its request
 * when subscribed.
 */
package api.gift;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.gift.vo.ClaimGiftWallRewardResp;
import com.veldevio.sirius.repository.api.gift.vo.GiftWallRewardReq;
import com.veldevio.sirius.repository.api.gift.vo.QueryGiftVoRes;
import com.veldevio.sirius.repository.api.gift.vo.QueryGiftWallVoRes;
import com.veldevio.sirius.repository.api.gift.vo.QueryRankResp;
import com.veldevio.sirius.repository.api.gift.vo.QueryTipRecordResp;
import com.veldevio.sirius.repository.api.gift.vo.SendGiftReq;
import com.veldevio.sirius.repository.api.gift.vo.SendGiftResp;

public interface GiftApi {
    @GET("gift")
    Flowable<QueryGiftVoRes> queryGifts(@Query("type") String type);

    @GET("gift/bag")
    Flowable<QueryGiftVoRes> queryBagGifts();

    /**
     * Sending from the bag uses the same SendGiftReq as a normal send but posts it to
     * gift/bag/send instead.
     */
    @POST("gift/send")
    Flowable<SendGiftResp> sendGift(@Body SendGiftReq req);

    @POST("gift/bag/send")
    Flowable<SendGiftResp> sendBagGift(@Body SendGiftReq req);

    @GET("gift/wall")
    Flowable<QueryGiftWallVoRes> queryGiftWall(@Query("user_id") Long userId);

    @POST("gift/wall/reward")
    Flowable<ClaimGiftWallRewardResp> claimGiftWallReward(@Body GiftWallRewardReq req);

    /**
     * Parameter order is template_id, entity_id, offset, count, so offset comes before count,
     * unlike most paged calls in these interfaces.
     */
    @GET("gift/tip/records")
    Flowable<QueryTipRecordResp> queryTipRecords(@Query("template_id") Long templateId, @Query("entity_id") Long entityId, @Query("offset") Integer offset, @Query("count") Integer count);

    @GET("gift/rank")
    Flowable<QueryRankResp> queryRank(@Query("type") Integer type, @Query("time_type") Integer timeType);
}
