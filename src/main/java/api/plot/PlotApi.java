/*
 * Declares the plot requests: reading plots and categories, paged lists, beginning a plot, look
 * and join applications with their reviews, AI participation and voice, notifications and masking.
 * Most reads page by count and offset. Every write posts a request object and gets no typed reply,
 * except reviewPlotApply.
 */
package api.plot;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.plot.vo.AIJoinPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.ApplyLookPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.BeginPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.JoinPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.MaskPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyJoinReq;
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyReviewReq;
import com.veldevio.sirius.repository.api.plot.vo.PlotApplyReviewRes;
import com.veldevio.sirius.repository.api.plot.vo.PostPlotNotificationReq;
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotApplies;
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotRes;
import com.veldevio.sirius.repository.api.plot.vo.QueryPlotsRes;
import com.veldevio.sirius.repository.api.plot.vo.ReviewLookPlotReq;
import com.veldevio.sirius.repository.api.plot.vo.UpdateAiVoiceReq;
import com.veldevio.sirius.repository.api.solretix.vo.QueryPlotCategoriesRes;

public interface PlotApi {
    @GET("plot/detail")
    Flowable<QueryPlotRes> queryPlot(@Query("id") Long id);

    /**
     * The categories response type comes from the solretix package rather than the plot package.
     */
    @GET("plot/category")
    Flowable<QueryPlotCategoriesRes> queryPlotCategories();

    @GET("plot/category/list")
    Flowable<QueryPlotsRes> queryPlotsByCategory(@Query("category_id") Long categoryId, @Query("count") Integer count, @Query("offset") Integer offset);

    @GET("plot/all")
    Flowable<QueryPlotsRes> queryAllPlots(@Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * Parameter order is user_id, offset, count, with offset before count, unlike queryAllPlots.
     */
    @GET("plot/user")
    Flowable<QueryPlotsRes> queryUserPlots(@Query("user_id") Long userId, @Query("offset") Integer offset, @Query("count") Integer count);

    @POST("plot/begin")
    Flowable<Void> beginPlot(@Body BeginPlotReq req);

    /**
     * Applying to look and reviewing a look application are separate calls with separate request
     * types.
     */
    @POST("plot/look/apply")
    Flowable<Void> applyLook(@Body ApplyLookPlotReq req);

    @POST("plot/look/review")
    Flowable<Void> reviewLookPlot(@Body ReviewLookPlotReq req);

    @POST("plot/join/apply")
    Flowable<Void> applyJoin(@Body PlotApplyJoinReq req);

    @POST("plot/join")
    Flowable<Void> joinPlot(@Body JoinPlotReq req);

    /**
     * Adding an AI to a plot and setting its voice are separate posts.
     */
    @POST("plot/ai/join")
    Flowable<Void> aiJoinPlot(@Body AIJoinPlotReq req);

    @POST("plot/ai/voice")
    Flowable<Void> updateAiVoice(@Body UpdateAiVoiceReq req);

    @POST("plot/notification")
    Flowable<Void> postNotification(@Body PostPlotNotificationReq req);

    @POST("plot/mask")
    Flowable<Void> maskPlot(@Body MaskPlotReq req);

    /**
     * Lists join applications for one plot by plot_id, count and offset.
     */
    @GET("plot/applies")
    Flowable<QueryPlotApplies> queryPlotApplies(@Query("plot_id") Long plotId, @Query("count") Integer count, @Query("offset") Integer offset);

    /**
     * The only write in this interface with a typed reply, a PlotApplyReviewRes.
     */
    @POST("plot/apply/review")
    Flowable<PlotApplyReviewRes> reviewPlotApply(@Body PlotApplyReviewReq req);
}
