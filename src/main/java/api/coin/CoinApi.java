/*
 * Reads coin records page by page; a null count or offset is left out of the query string.
 */
package api.coin;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.user.vo.QueryCoinRecordsRes;

public interface CoinApi {
    /** The signed-in user's coin changes, newest first. */
    @GET("coin/records")
    Flowable<QueryCoinRecordsRes> queryCoinRecords(@Query("count") Integer count, @Query("offset") Integer offset);
}
