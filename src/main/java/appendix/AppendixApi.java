/*
 * Retrofit interface that posts a PostAppendixParamsReq as the request body. The returned Flowable
 * emits the parsed PostAppendixParamsRes.
 */
package appendix;

import retrofit2.http.POST;
import retrofit2.http.Body;
import io.reactivex.Flowable;

import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsReq;
import com.veldevio.sirius.repository.api.appendix.vo.PostAppendixParamsRes;

public interface AppendixApi {
    /**
     * A relative path, resolved against the Retrofit base URL.
     */
    @POST("appendix")
    Flowable<PostAppendixParamsRes> uploadAppendix(@Body PostAppendixParamsReq request);
}
