package app.feedback;

import remote.Single;

import http.PostRequest;

import http.RequestBody2;

import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackHelpReq;
import com.veldevio.sirius.repository.api.feedback.vo.PostFeedbackReportReq;

/**
 * Both calls post their request object as the body; the Single carries no response payload.
 */
public interface FeedbackApi {
    @PostRequest("feedback/report")
    Single<Void> submitReport(@RequestBody2 PostFeedbackReportReq body);
    @PostRequest("feedback/help")
    Single<Void> submitHelp(@RequestBody2 PostFeedbackHelpReq body);
}
