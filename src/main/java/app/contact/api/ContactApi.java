/*
 * Declares the Retrofit endpoints for follows, blacklist entries, contact sessions, note names and
 * contact queries. Retrofit generates the implementation, and each result arrives through an
 * RxJava Flowable.
 */
package app.contact.api;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.veldevio.sirius.repository.api.contact.vo.BlackVo;
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo;
import com.veldevio.sirius.repository.api.contact.vo.ContactVo;
import com.veldevio.sirius.repository.api.contact.vo.FollowVo;
import com.veldevio.sirius.repository.api.contact.vo.QueryContactRes;
import com.veldevio.sirius.repository.api.contact.vo.SetNotNameReq;
import com.zenravan.im.android.core.api.vo.ListVo;
import com.zenravan.im.android.core.api.vo.SessionVo;

/**
 * Contact endpoints. Each call returns a Flowable of the response body, and Void means no body is read.
 */
public interface ContactApi {

    @POST("contact/follow")
    Flowable<Void> follow(@Body FollowVo followVo);

    @HTTP(method = "DELETE", path = "contact/follow", hasBody = true)
    Flowable<Void> unfollow(@Body FollowVo followVo);

    /**
     * Results are paged by count and offset. Retrofit leaves out a null keyword, so no keyword
     * parameter is sent then.
     */
    @GET("contact")
    Flowable<ListVo<ContactVo>> queryContacts(@Query("u_id") long uId,
                                         @Query("relation") int relation,
                                         @Query("count") int count,
                                         @Query("offset") int offset,
                                         @Query("keyword") String keyword);

    @POST("contact/black")
    Flowable<Void> addToBlacklist(@Body BlackVo addBlackVo);

    /**
     * This is the same DELETE-with-body form as unfollow, here sending a BlackVo.
     */
    @HTTP(method = "DELETE", path = "contact/black", hasBody = true)
    Flowable<Void> removeFromBlacklist(@Body BlackVo removeBlackVo);

    @POST("contact/session")
    Flowable<SessionVo> createContactSession(@Body ContactSessionCreateVo sessionVo);

    /**
     * m_time is sent as given, next to the user id, and count and offset page the results.
     */
    @GET("contact/latest")
    Flowable<ListVo<ContactVo>> queryLatestContacts(@Query("u_id") long usrId,
                                               @Query("m_time") long mTime,
                                               @Query("count") int count,
                                               @Query("offset") int offset);

    /**
     * contact_ids is sent as one string query value, so joining several ids into it is up to the
     * caller.
     */
    @GET("contact/user")
    Flowable<ListVo<ContactVo>> queryContactsByIds(@Query("contact_ids") String contactIds,
                                              @Query("u_id") long usrId);

    /**
     * The user id goes into the URL path rather than into a query parameter.
     */
    @GET("contact/user/{id}")
    Flowable<QueryContactRes> queryContactByUserId(@Path("id") long userId);

    @POST("contact/note_name")
    Flowable<Void> setNoteName(@Body SetNotNameReq req);


}
