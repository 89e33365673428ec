/*
 * Declares the auction requests for Retrofit: filtered and paged auction lists, the user's own and
 * bid-on auctions, a detail read, a bid list, auction creation, bidding and an evaluation lookup.
 * Paths are relative, so they resolve against the base URL of the Retrofit instance. A query
 * argument passed as null is dropped from the URL, which lets a caller leave out a filter such as
 * keyword or sort.
 */
package api.auction;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import java.util.Map;
import com.veldevio.sirius.repository.api.auction.vo.BidReq;
import com.veldevio.sirius.repository.api.auction.vo.CreateAuctionReq;
import com.veldevio.sirius.repository.api.auction.vo.CreateAuctionResp;
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionDetailResp;
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionEntityEvaluationResp;
import com.veldevio.sirius.repository.api.auction.vo.QueryAuctionListResp;
import com.veldevio.sirius.repository.api.auction.vo.QueryBidListResp;

public interface AuctionApi {
    /**
     * Each map entry becomes one query parameter; for example count 20 and offset 40 give
     * auction/list?count=20&offset=40. Retrofit rejects a null key or a null value in the map with
     * an exception instead of skipping it.
     */
    @GET("auction/list")
    Flowable<QueryAuctionListResp> queryAuctions(@QueryMap Map<String, Object> query);

    @GET("auction/mine")
    Flowable<QueryAuctionListResp> queryMyAuctions(@Query("count") Integer count, @Query("offset") Integer offset, @Query("keyword") String keyword, @Query("sort") String sort);

    @GET("auction/bid/mine")
    Flowable<QueryAuctionListResp> queryBidAuctions(@Query("count") Integer count, @Query("offset") Integer offset, @Query("keyword") String keyword, @Query("sort") String sort);

    @GET("auction/detail")
    Flowable<QueryAuctionDetailResp> queryAuctionDetail(@Query("id") Long id);

    @GET("auction/bids")
    Flowable<QueryBidListResp> queryAuctionBids(@Query("auction_id") Long auctionId, @Query("count") Integer count, @Query("offset") Integer offset);

    @POST("auction")
    Flowable<CreateAuctionResp> createAuction(@Body CreateAuctionReq req);

    @POST("auction/bid")
    Flowable<Void> bid(@Body BidReq req);

    @GET("auction/evaluation")
    Flowable<QueryAuctionEntityEvaluationResp> evaluation(@Query("entity_id") Long entityId, @Query("entity_type") String entityType);
}
