/*
 * Sends four AI-chat commands as POSTs under ai_chat/, each with its request object as the body,
 * serialized by the converter the Retrofit instance uses. None maps a reply body to a type, so
 * callers learn only whether the call succeeded or failed.
 */
package api.aichat;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import com.veldevio.sirius.repository.api.aichat.vo.EditReq;
import com.veldevio.sirius.repository.api.aichat.vo.ResendReq;
import com.veldevio.sirius.repository.api.aichat.vo.RestartReq;
import com.veldevio.sirius.repository.api.aichat.vo.RollbackReq;

public interface AiChatApi {
    @POST("ai_chat/edit")
    Flowable<Void> edit(@Body EditReq req);

    @POST("ai_chat/resend")
    Flowable<Void> resend(@Body ResendReq req);

    @POST("ai_chat/restart")
    Flowable<Void> restart(@Body RestartReq req);

    @POST("ai_chat/rollback")
    Flowable<Void> rollback(@Body RollbackReq req);
}
