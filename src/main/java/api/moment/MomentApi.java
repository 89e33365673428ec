/*
 * Declares the moment requests: several paged feeds, a detail read, posting, deleting, liking and
 * pinning moments, and reading, posting, deleting, liking and pinning their comments. Feeds page
 * by count and offset, while comment reads page by count and a time value with no offset. Any
 * query argument passed as null is omitted from the URL.
 */
package api.moment;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.comment.PinCommentReq;
import com.veldevio.sirius.repository.api.moment.vo.DeleteMomentCommentReq;
import com.veldevio.sirius.repository.api.moment.vo.DeleteMomentReq;
import com.veldevio.sirius.repository.api.moment.vo.LikeMomentReq;
import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.moment.vo.MomentLikeCommentReq;
import com.veldevio.sirius.repository.api.moment.vo.MomentVo;
import com.veldevio.sirius.repository.api.moment.vo.PinMomentReq;
import com.veldevio.sirius.repository.api.moment.vo.PostMomentCommentReq;
import com.veldevio.sirius.repository.api.moment.vo.PostMomentReq;
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentCommentsRes;
import com.veldevio.sirius.repository.api.moment.vo.QueryMomentsRes;

public interface MomentApi {
    @GET("moment/list")
    Flowable<QueryMomentsRes> queryMoments(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/user")
    Flowable<QueryMomentsRes> queryUserMoments(@Query("user_id") Long userId, @Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/follow")
    Flowable<QueryMomentsRes> getFollowMoments(@Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * Adds a time parameter next to count and offset; a null time is simply omitted.
     */
    @GET("moment/latest")
    Flowable<QueryMomentsRes> getLatestMoments(@Query("time") Long time, @Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/liked")
    Flowable<QueryMomentsRes> getLikedMoments(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/commented")
    Flowable<QueryMomentsRes> getCommentedMoments(@Query("count") Integer count, @Query("offset") Integer offset);

    @GET("moment/recommend")
    Flowable<QueryMomentsRes> getRecommendMoments(@Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * need_extra is an Integer flag sent in the query string; passing null leaves it out.
     */
    @GET("moment/detail")
    Flowable<MomentVo> getMomentDetail(@Query("id") Long id, @Query("need_extra") Integer needExtra);

    @POST("moment")
    Flowable<Void> postMoment(@Body PostMomentReq req);

    @POST("moment/delete")
    Flowable<Void> deleteMoment(@Body DeleteMomentReq req);

    @POST("moment/like")
    Flowable<Void> likeMoment(@Body LikeMomentReq req);

    @POST("moment/pin")
    Flowable<Void> pinMoment(@Body PinMomentReq req);

    /**
     * Takes count and time but no offset, so paging through comments cannot use an offset here.
     */
    @GET("moment/comment")
    Flowable<QueryMomentCommentsRes> queryComments(@Query("moment_id") Long momentId, @Query("count") Integer count, @Query("time") Long time);

    /**
     * Child comments are read by parent_id with the same count and time pair as top-level
     * comments.
     */
    @GET("moment/comment/child")
    Flowable<QueryMomentCommentsRes> queryChildComments(@Query("parent_id") Long parentId, @Query("count") Integer count, @Query("time") Long time);

    /**
     * Returns the stored comment as a CommentVo, the same type the template and smart-entity
     * comment posts return.
     */
    @POST("moment/comment")
    Flowable<CommentVo> postComment(@Body PostMomentCommentReq req);

    @POST("moment/comment/delete")
    Flowable<Void> deleteComment(@Body DeleteMomentCommentReq req);

    @POST("moment/comment/like")
    Flowable<Void> likeComment(@Body MomentLikeCommentReq req);

    /**
     * Pins with PinCommentReq from the shared comment package, the same request type pinMoment
     * takes.
     */
    @POST("moment/comment/pin")
    Flowable<Void> pinComment(@Body PinCommentReq req);
}
