package unnamed;

import app.net.http.GetRequest;
import app.net.http.PostRequest;
import app.net.http.QueryParam;
import app.net.http.RequestBody2;
import app.net.rx.Single;

import com.veldevio.sirius.repository.api.aiapi.vo.AddAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.DeleteApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.EditAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.QueryAIApiResp;
import com.veldevio.sirius.repository.api.aiapi.vo.SelectAIApiReq;
import com.veldevio.sirius.repository.api.aiapi.vo.TestAIApiReq;

/**
 * Every change, including delete, is a POST to its own path.
 */
public interface AiApiService {
    @PostRequest("ai_api/add")
    Single<Void> addApi(@RequestBody2 AddAIApiReq addAIApiReq);

    @PostRequest("ai_api/delete")
    Single<Void> deleteApi(@RequestBody2 DeleteApiReq deleteApiReq);

    @PostRequest("ai_api/edit")
    Single<Void> editApi(@RequestBody2 EditAIApiReq editAIApiReq);

    /**
     * The only read. Filters are sent as the api_type and business query parameters.
     */
    @GetRequest("ai_api")
    Single<QueryAIApiResp> queryApi(@QueryParam("api_type") int i, @QueryParam("business") String str);

    @PostRequest("ai_api/select")
    Single<Void> selectApi(@RequestBody2 SelectAIApiReq selectAIApiReq);

    @PostRequest("ai_api/test")
    Single<Void> testApi(@RequestBody2 TestAIApiReq testAIApiReq);
}
