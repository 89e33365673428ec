/*
 * Retrofit interface for endpoints under ai_api. Add, delete, edit, select and test POST a JSON
 * body and return Flowable<Void>, which reports only success or failure. queryApi is the only call
 * that returns data.
 */
package unnamed;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import io.reactivex.Flowable;

import com.veldevio.sirius.repository.api.aiapi.vo.AddAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.DeleteApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.EditAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.QueryAIApiResp;
import com.veldevio.sirius.repository.api.aiapi.vo.SelectAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.TestAIApiReq;

public interface AiApiService {
    @POST("ai_api/add")
    Flowable<Void> addApi(@Body AddAIApiReq addAIApiReq);

    @POST("ai_api/delete")
    Flowable<Void> deleteApi(@Body DeleteApiReq deleteApiReq);

    @POST("ai_api/edit")
    Flowable<Void> editApi(@Body EditAIApiReq editAIApiReq);

    @GET("ai_api")
    Flowable<QueryAIApiResp> queryApi(@Query("api_type") int i, @Query("business") String str);

    @POST("ai_api/select")
    Flowable<Void> selectApi(@Body SelectAIApiReq selectAIApiReq);

    @POST("ai_api/test")
    Flowable<Void> testApi(@Body TestAIApiReq testAIApiReq);
}
