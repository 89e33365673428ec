/*
 * Retrofit service that posts a share-code request body to share/code and emits the parsed
 * response as a Flowable.
 */
package app.share.api;

import io.reactivex.Flowable;

import retrofit2.http.POST;

import retrofit2.http.Body;

import com.veldevio.sirius.repository.api.share.vo.GenShareCodeReq;
import com.veldevio.sirius.repository.api.share.vo.GenShareCodeResp;

public interface ShareCodeApi {

    @POST("share/code")
    Flowable<GenShareCodeResp> genShareCode(@Body GenShareCodeReq req);
}
