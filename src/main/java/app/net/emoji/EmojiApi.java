/*
 * Retrofit interface for image emoji and emoji category endpoints, with paths relative to the
 * client's base URL. Every call returns a Flowable built from the JSON bodies and query values
 * given. Uploads, favorites and category creation return response objects. Deletes and the
 * category emoji update only signal the outcome.
 */
package app.net.emoji;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.PUT;
import io.reactivex.Flowable;

import com.veldevio.sirius.repository.api.imageEmoji.vo.DeleteCategoryEmojisReq;
import com.veldevio.sirius.repository.api.imageEmoji.vo.DeleteEmojiCategoryReq;
import com.veldevio.sirius.repository.api.imageEmoji.vo.FavorEmojiReq;
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiCategoryReq;
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiCategoryRes;
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiReq;
import com.veldevio.sirius.repository.api.imageEmoji.vo.PostEmojiRes;
import com.veldevio.sirius.repository.api.imageEmoji.vo.QueryCategoriesRes;
import com.veldevio.sirius.repository.api.imageEmoji.vo.QueryEmojisRes;
import com.veldevio.sirius.repository.api.imageEmoji.vo.UpdateCategoryEmojisReq;

/**
 * Flowable<Void> endpoints carry no response data, only success or failure.
 */
public interface EmojiApi {
    @POST("emoji")
    Flowable<PostEmojiRes> post(@Body PostEmojiReq postEmojiReq);

    @HTTP(hasBody = true, method = "DELETE", path = "emoji/category")
    Flowable<Void> deleteCategory(@Body DeleteEmojiCategoryReq deleteEmojiCategoryReq);

    @HTTP(hasBody = true, method = "DELETE", path = "emoji/category/emoji")
    Flowable<Void> deleteCategoryEmojis(@Body DeleteCategoryEmojisReq deleteCategoryEmojisReq);

    @POST("emoji/category")
    Flowable<PostEmojiCategoryRes> postEmojiCategory(@Body PostEmojiCategoryReq postEmojiCategoryReq);

    /**
     * The long is sent as the m_time query parameter. No default is applied, so callers must pass
     * a value.
     */
    @GET("emoji/category/latest")
    Flowable<QueryCategoriesRes> queryCategories(@Query("m_time") long j);

    /**
     * Same m_time parameter as queryCategories, narrowed to one category through category_id.
     */
    @GET("emoji/category/emoji/latest")
    Flowable<QueryEmojisRes> queryEmojis(@Query("category_id") long categoryId, @Query("m_time") long mTime);

    /**
     * Answers with the same response type as post.
     */
    @POST("emoji/favor")
    Flowable<PostEmojiRes> favorEmoji(@Body FavorEmojiReq favorEmojiReq);

    /**
     * Sent as PUT with the request body on the same path that deleteCategoryEmojis targets with
     * DELETE.
     */
    @PUT("emoji/category/emoji")
    Flowable<Void> updateCategoryEmojis(@Body UpdateCategoryEmojisReq updateCategoryEmojisReq);
}
