/*
 * Declares three location lookups: addresses around a coordinate, places near a coordinate within
 * a radius, and a keyword search.
 */
package api.map;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.map.vo.QueryAddressRes;
import com.veldevio.sirius.repository.api.map.vo.QueryLocationRes;

public interface MapApi {
    @GET("map/address")
    Flowable<QueryAddressRes> queryAddress(@Query("lat") Double lat, @Query("lon") Double lon, @Query("count") Integer count, @Query("offset") Integer offset, @Query("keyword") String keyword);

    @GET("map/nearby")
    Flowable<QueryLocationRes> nearby(@Query("lat") Double lat, @Query("lon") Double lon, @Query("count") Integer count, @Query("offset") Integer offset, @Query("radius") Integer radius);

    /**
     * Parameters run keyword, count, offset, lat, lon, an order that differs from queryAddress and
     * nearby, so positional callers must follow it.
     */
    @GET("map/search")
    Flowable<QueryLocationRes> search(@Query("keyword") String keyword, @Query("count") Integer count, @Query("offset") Integer offset, @Query("lat") Double lat, @Query("lon") Double lon);
}
