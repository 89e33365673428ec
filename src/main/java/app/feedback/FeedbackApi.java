/*
 * Retrofit declaration of two POST endpoints, one for feedback reports and one for help requests,
 * each sending its request object as the body with no response value.
 */
package app.feedback;

import io.reactivex.Flowable;

import retrofit2.http.POST;

import retrofit2.http.Body;

import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackHelpReq;
import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackReportReq;

public interface FeedbackApi {
    @POST("feedback/report")
    Flowable<Void> postFeedbackReport(@Body PostFeedbackReportReq body);
    @POST("feedback/help")
    Flowable<Void> submitHelp(@Body PostFeedbackHelpReq body);
}
