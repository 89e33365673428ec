/*
 * A Retrofit service for tasks. It fetches the task list and claims a task's reward with a posted
 * request, and the claim returns no body.
 */
package task;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import com.veldevio.sirius.repository.api.task.vo.QueryTasksResp;
import com.veldevio.sirius.repository.api.task.vo.ReceiveRewardReq;

public interface TaskApi {
    @GET("task")
    Flowable<QueryTasksResp> queryTasks();

    @POST("task/reward")
    Flowable<Void> receiveReward(@Body ReceiveRewardReq req);
}
