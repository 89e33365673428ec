/*
 * Fetches the configuration with one GET to config that takes no parameters.
 */
package api.config;

import io.reactivex.Flowable;
import retrofit2.http.GET;
import com.veldevio.sirius.repository.api.config.vo.QueryConfigRes;

public interface ConfigApi {
    @GET("config")
    Flowable<QueryConfigRes> fetchConfig();
}
