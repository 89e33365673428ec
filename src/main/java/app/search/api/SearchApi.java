/*
 * Retrofit declaration of a GET to the search path. It sends keywords, search type, count and
 * offset as query parameters and emits the parsed SearchResp through an RxJava Flowable.
 */
package app.search.api;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.veldevio.sirius.repository.api.search.vo.SearchResp;

public interface SearchApi {
    @GET("search")
    Flowable<SearchResp> search(@Query("keywords") String keywords, @Query("search_type") String searchType, @Query("count") int count, @Query("offset") int offset);
}
