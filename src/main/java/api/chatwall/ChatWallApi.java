/*
 * Lists chat-wall users a page at a time by count and offset, posts a like, and joins or leaves
 * the wall. Join and leave are empty POSTs that carry neither a body nor parameters.
 */
package api.chatwall;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import com.veldevio.sirius.repository.api.chatwall.vo.PostChatWallLikeReq;
import com.veldevio.sirius.repository.api.chatwall.vo.QueryChatWallUsersRes;

public interface ChatWallApi {
    @GET("chat_wall/users")
    Flowable<QueryChatWallUsersRes> queryChatWallUsers(@Query("count") Integer count, @Query("offset") Integer offset);

    @POST("chat_wall/like")
    Flowable<Void> postLike(@Body PostChatWallLikeReq req);

    @POST("chat_wall/join")
    Flowable<Void> updateContact();

    @POST("chat_wall/leave")
    Flowable<Void> removeContact();
}
