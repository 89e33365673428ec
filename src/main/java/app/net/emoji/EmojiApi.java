package app.net.emoji;

import app.net.http.GetRequest;
import app.net.http.PostRequest;
import app.net.http.QueryParam;
import app.net.http.RequestBody2;
import app.net.http.HttpRequest;
import app.net.http.PutRequest;
import app.net.rx.Single;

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
 * Single<Void> endpoints carry no response data, only success or failure.
 */
public interface EmojiApi {
    @PostRequest("emoji")
    Single<PostEmojiRes> postEmoji(@RequestBody2 PostEmojiReq postEmojiReq);

    /**
     * The generic form with hasBody=true lets this DELETE send the request object as its body.
     */
    @HttpRequest(hasBody = true, method = "DELETE", path = "emoji/category")
    Single<Void> deleteEmojiCategory(@RequestBody2 DeleteEmojiCategoryReq deleteEmojiCategoryReq);

    /**
     * Same as the category delete: a DELETE that still sends a body.
     */
    @HttpRequest(hasBody = true, method = "DELETE", path = "emoji/category/emoji")
    Single<Void> deleteCategoryEmojis(@RequestBody2 DeleteCategoryEmojisReq deleteCategoryEmojisReq);

    @PostRequest("emoji/category")
    Single<PostEmojiCategoryRes> postEmojiCategory(@RequestBody2 PostEmojiCategoryReq postEmojiCategoryReq);

    /**
     * m_time goes in the query string, not a body.
     */
    @GetRequest("emoji/category/latest")
    Single<QueryCategoriesRes> queryCategories(@QueryParam("m_time") long j);

    /**
     * category_id picks the category and m_time goes alongside it. Both are query parameters.
     */
    @GetRequest("emoji/category/emoji/latest")
    Single<QueryEmojisRes> queryEmojis(@QueryParam("category_id") long j, @QueryParam("m_time") long j2);

    /**
     * Answers with the same response type as postEmoji.
     */
    @PostRequest("emoji/favor")
    Single<PostEmojiRes> favorEmoji(@RequestBody2 FavorEmojiReq favorEmojiReq);

    @PutRequest("emoji/category/emoji")
    Single<Void> updateCategoryEmojis(@RequestBody2 UpdateCategoryEmojisReq updateCategoryEmojisReq);
}
