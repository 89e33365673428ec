/*
 * Posts one audit-task action, with the request object as the body and no typed reply.
 */
package api.audittask;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.repository.api.audittask.vo.AuditTaskActionReq;

public interface AuditTaskApi {
    @POST("audit_task/action")
    Flowable<Void> taskAction(@Body AuditTaskActionReq req);
}
