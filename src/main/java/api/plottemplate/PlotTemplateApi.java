/*
 * Declares the plot-template requests: reading, creating from an auction entity, deleting and
 * favoring templates, category and per-user lists, comments and their replies, the template form
 * config, and saving templates. Creating a new template and saving an edited one share
 * PostSolreTixReq and the path template, and differ only in POST versus PUT.
 */
package api.plottemplate;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.comment.CommentVo;
import com.veldevio.sirius.repository.api.comment.DelCommentReq;
import com.veldevio.sirius.repository.api.comment.LikeCommentReq;
import com.veldevio.sirius.repository.api.comment.PinCommentReq;
import com.veldevio.sirius.repository.api.comment.PostCommentReq;
import com.veldevio.sirius.repository.api.comment.QueryCommentsRes;
import com.veldevio.sirius.repository.api.solretix.vo.DeleteSolreTixReq;
import com.veldevio.sirius.repository.api.solretix.vo.FavorSolreTixReq;
import com.veldevio.sirius.repository.api.solretix.vo.PostSolreTixReq;
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotTemplatesRes;
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixCategoriesRes;
import com.veldevio.sirius.repository.api.solretix.vo.QuerySolreTixRes;
import com.veldevio.sirius.repository.api.solretix.vo.QueryTemplateConfigRes;

/**
 * Plot templates (SolreTix), their categories and comments.
 */
public interface PlotTemplateApi {
    @GET("template/detail")
    Flowable<QuerySolreTixRes> querySolreTix(@Query("id") Long id);

    /**
     * A POST with entity_id in the query string and no body; it returns a QuerySolreTixRes, the
     * same type querySolreTix reads.
     */
    @POST("template/from_auction")
    Flowable<QuerySolreTixRes> createSolreTix(@Query("entity_id") Long entityId);

    @POST("template/delete")
    Flowable<Void> deleteSolreTix(@Body DeleteSolreTixReq req);

    @POST("template/favor")
    Flowable<Void> favorSolreTix(@Body FavorSolreTixReq req);

    @GET("template/category")
    Flowable<QuerySolreTixCategoriesRes> queryCategories();

    @GET("template/category/list")
    Flowable<QueryPlotTemplatesRes> queryPlotTemplates(@Query("category_id") Long categoryId, @Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * Parameter order is user_id, offset, count.
     */
    @GET("template/user")
    Flowable<QueryPlotTemplatesRes> queryUserPlotTemplates(@Query("user_id") Long userId, @Query("offset") Integer offset, @Query("count") Integer count);

    /**
     * Reads comments of one template by comment_id and an Integer type rather than by count and
     * offset; a null comment_id is omitted from the URL.
     */
    @GET("template/comment")
    Flowable<QueryCommentsRes> queryComments(@Query("template_id") Long templateId, @Query("comment_id") Long commentId, @Query("type") Integer type);

    /**
     * Child comments page by last_id and count, unlike the top-level read.
     */
    @GET("template/comment/child")
    Flowable<QueryCommentsRes> queryChildComments(@Query("parent_id") Long parentId, @Query("last_id") Long lastId, @Query("count") Integer count);

    @POST("template/comment")
    Flowable<CommentVo> postComment(@Body PostCommentReq req);

    /**
     * Pin, delete and like reuse the shared comment request types that the smart-entity comment
     * calls also take.
     */
    @POST("template/comment/pin")
    Flowable<Void> pinComment(@Body PinCommentReq req);

    @POST("template/comment/delete")
    Flowable<Void> deleteComment(@Body DelCommentReq req);

    @POST("template/comment/like")
    Flowable<Void> likeComment(@Body LikeCommentReq req);

    // The template form: its field limits, a new template, and saving an edited one.
    @GET("template/config")
    Flowable<QueryTemplateConfigRes> queryTemplateConfig();

    /**
     * POST creates; the PUT below sends the same request type to the same path to update.
     */
    @POST("template")
    Flowable<Void> postSolreTix(@Body PostSolreTixReq req);

    @PUT("template")
    Flowable<Void> updateSolreTix(@Body PostSolreTixReq req);
}
