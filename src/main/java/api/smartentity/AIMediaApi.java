/*
 * Declares the smart-entity requests: creating, updating, deleting and reading entities,
 * categories and per-user lists, sessions, parsing, user entities and making them permanent,
 * comments, and AI media for chats such as images, voices and the voice list. Several writes, such
 * as deleteById and deleteUserLantaRia, send their id in the query string of a POST instead of a
 * body. Query arguments passed as null are dropped from the URL.
 */
package api.smartentity;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatImageReq;
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatImageRes;
import com.veldevio.sirius.repository.api.aimedia.vo.GenChatVoiceReq;
import com.veldevio.sirius.repository.api.aimedia.vo.QueryAIVoicesRes;
import com.veldevio.sirius.repository.api.aimedia.vo.VoiceBody;
import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.comment.DelCommentReq;
import com.veldevio.sirius.repository.api.comment.LikeCommentReq;
import com.veldevio.sirius.repository.api.comment.PinCommentReq;
import com.veldevio.sirius.repository.api.comment.PostCommentReq;
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.CreateLantaRiaSessionReq;
import com.veldevio.sirius.repository.api.lantaRia.vo.CreateLantaRiaSessionRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.ParseLantaRiaReq;
import com.veldevio.sirius.repository.api.lantaRia.vo.ParseLantaRiaRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.PermanentLantaRiaReq;
import com.veldevio.sirius.repository.api.lantaRia.vo.PostLantaRiaReq;
import com.veldevio.sirius.repository.api.lantaRia.vo.PostLantaRiaRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryCanPermanentLantaRiaResp;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaCategoriesRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaConfigRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryLantaRiaRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.QuerySmartEntitiesRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.QueryUserLantaRiaRes;
import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateLantaRiaReq;
import com.veldevio.sirius.repository.api.lantaRia.vo.UpdateUserLantaRiaReq;

/**
 * Smart entities (LantaRia), their comments and the AI media made for chats.
 */
public interface AIMediaApi {
    /**
     * Overloaded with the next method: a PostLantaRiaReq argument selects this body POST to
     * smart_entity, while a Long selects the from_auction POST with entity_id in the query. A bare
     * null argument would not compile, being ambiguous between the two.
     */
    @POST("smart_entity")
    Flowable<PostLantaRiaRes> createLantaRia(@Body PostLantaRiaReq req);

    @POST("smart_entity/from_auction")
    Flowable<QueryLantaRiaRes> createLantaRia(@Query("entity_id") Long entityId);

    @PUT("smart_entity")
    Flowable<Void> updateLantaRia(@Body UpdateLantaRiaReq req);

    /**
     * Opens a session from a CreateLantaRiaSessionReq body and returns a CreateLantaRiaSessionRes.
     */
    @POST("smart_entity/session")
    Flowable<CreateLantaRiaSessionRes> createLantaRiaSession(@Body CreateLantaRiaSessionReq req);

    /**
     * Deletes by a query id with a POST and no body; deleteUserLantaRia does the same for user
     * entities.
     */
    @POST("smart_entity/delete")
    Flowable<Void> deleteById(@Query("id") Long id);

    @GET("smart_entity/detail")
    Flowable<QueryLantaRiaRes> queryLantaRia(@Query("id") Long id);

    /**
     * Category lists are selected by an Integer type; a null type is left out of the URL.
     */
    @GET("smart_entity/category")
    Flowable<QueryLantaRiaCategoriesRes> queryCategories(@Query("type") Integer type);

    @GET("smart_entity/category/list")
    Flowable<QuerySmartEntitiesRes> queryByCategory(@Query("category_id") Long categoryId, @Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * Lists the entities of one user by user_id, count and offset, in that order.
     */
    @GET("smart_entity/user")
    Flowable<QuerySmartEntitiesRes> querySmartEntities(@Query("user_id") Long userId, @Query("count") Integer count, @Query("offset") Integer offset);

    @GET("smart_entity/config")
    Flowable<QueryLantaRiaConfigRes> queryLantaRiaConfig();

    @POST("smart_entity/parse")
    Flowable<ParseLantaRiaRes> parseLantaRia(@Body ParseLantaRiaReq req);

    /**
     * User entities are read, updated and deleted by id under smart_entity/user_entity.
     */
    @GET("smart_entity/user_entity")
    Flowable<QueryUserLantaRiaRes> queryUserLantaRia(@Query("id") Long id);

    @PUT("smart_entity/user_entity")
    Flowable<Void> updateUserLantaRia(@Body UpdateUserLantaRiaReq req);

    @POST("smart_entity/user_entity/delete")
    Flowable<Void> deleteUserLantaRia(@Query("id") Long id);

    /**
     * Asking whether a user entity can be made permanent is a GET on the same path that
     * permanentLantaRia POSTs to.
     */
    @GET("smart_entity/user_entity/permanent")
    Flowable<QueryCanPermanentLantaRiaResp> queryCanPermanentLantaRia(@Query("id") Long id);

    @POST("smart_entity/user_entity/permanent")
    Flowable<Void> permanentLantaRia(@Body PermanentLantaRiaReq req);

    @GET("smart_entity/comment")
    Flowable<QueryCommentsRes> queryComments(@Query("entity_id") Long entityId, @Query("comment_id") Long commentId, @Query("type") Integer type);

    /**
     * Here offset is a Long while count is an Integer; the template child-comment call uses
     * last_id instead.
     */
    @GET("smart_entity/comment/child")
    Flowable<QueryCommentsRes> queryChildComments(@Query("parent_id") Long parentId, @Query("offset") Long offset, @Query("count") Integer count);

    @POST("smart_entity/comment")
    Flowable<CommentVo> postComment(@Body PostCommentReq req);

    @POST("smart_entity/comment/pin")
    Flowable<Void> pinComment(@Body PinCommentReq req);

    @POST("smart_entity/comment/delete")
    Flowable<Void> deleteComment(@Body DelCommentReq req);

    @POST("smart_entity/comment/like")
    Flowable<Void> likeComment(@Body LikeCommentReq req);

    /**
     * Image generation returns a GenChatImageRes, while voice generation returns a VoiceBody.
     */
    @POST("ai_media/chat_image")
    Flowable<GenChatImageRes> genChatImage(@Body GenChatImageReq req);

    @POST("ai_media/chat_voice")
    Flowable<VoiceBody> genChatVoice(@Body GenChatVoiceReq req);

    /**
     * Filters the voice list by the sex query parameter; a null value leaves it out of the URL.
     */
    @GET("ai_media/voices")
    Flowable<QueryAIVoicesRes> queryVoices(@Query("sex") Integer sex);
}
