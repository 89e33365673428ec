/*
 * Declares the user-account requests: cancelling account deletion, changing the password, deleting
 * users, extra profile info, linked accounts, banned users, invite records, nearby and online
 * users, users by ids, visitors, the wallet, and updating basic and push info. Paged lists take
 * count and offset, except visitors, which take a time value and count.
 */
package api.user;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.user.vo.AccountVo;
import com.veldevio.sirius.repository.api.user.vo.DeleteUserReq;
import com.veldevio.sirius.repository.api.user.vo.QueryAccountsRes;
import com.veldevio.sirius.repository.api.user.vo.QueryBanUsersRes;
import com.veldevio.sirius.repository.api.user.vo.QueryInviteRecordResp;
import com.veldevio.sirius.repository.api.user.vo.QueryNearbyUsersRes;
import com.veldevio.sirius.repository.api.user.vo.QueryOnlineUsersRes;
import com.veldevio.sirius.repository.api.user.vo.QueryUserWalletRes;
import com.veldevio.sirius.repository.api.user.vo.QueryUsersRes;
import com.veldevio.sirius.repository.api.user.vo.QueryVisitUserRes;
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoReq;
import com.veldevio.sirius.repository.api.user.vo.UpdateBasisInfoRes;
import com.veldevio.sirius.repository.api.user.vo.UpdatePushInfoReq;
import com.veldevio.sirius.repository.api.user.vo.UserExtraInfoVo;

public interface UserApi {
    @POST("user/account/cancel_delete")
    Flowable<Void> cancelDeleteAccount();

    /**
     * AccountVo is both the request body and the response type.
     */
    @POST("user/password")
    Flowable<AccountVo> changePassword(@Body AccountVo req);

    @POST("user/delete")
    Flowable<Void> deleteUser(@Body DeleteUserReq req);

    /**
     * Passes both the profile owner's user_id and the visitor_id; a null one is omitted from the
     * query.
     */
    @GET("user/extra")
    Flowable<UserExtraInfoVo> queryExtraInfo(@Query("user_id") Long userId, @Query("visitor_id") Long visitorId);

    @GET("user/accounts")
    Flowable<QueryAccountsRes> queryAccounts();

    @GET("user/ban")
    Flowable<QueryBanUsersRes> queryBanUsers(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("user/invite/records")
    Flowable<QueryInviteRecordResp> queryInviteRecords(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("user/nearby")
    Flowable<QueryNearbyUsersRes> queryNearbyUsers(@Query("lat") Double lat, @Query("lon") Double lon, @Query("keyword") String keyword, @Query("count") Integer count, @Query("offset") Integer offset);

    @GET("user/online")
    Flowable<QueryOnlineUsersRes> queryOnlineUsers(@Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * ids is a single String, so Retrofit sends one ids parameter, and any list of ids has to be
     * joined by the caller before the call.
     */
    @GET("user/query")
    Flowable<QueryUsersRes> queryUsers(@Query("ids") String ids);

    /**
     * Visitors page by time and count, with no offset.
     */
    @GET("user/visit")
    Flowable<QueryVisitUserRes> queryVisitUsers(@Query("time") Long time, @Query("count") Integer count);

    @GET("user/wallet")
    Flowable<QueryUserWalletRes> queryWallet();

    /**
     * Returns an UpdateBasisInfoRes, so the caller receives the server's result of the update
     * rather than nothing.
     */
    @POST("user/basis")
    Flowable<UpdateBasisInfoRes> updateBasisInfo(@Body UpdateBasisInfoReq req);

    @POST("user/push")
    Flowable<Void> updatePushInfo(@Body UpdatePushInfoReq req);
}
