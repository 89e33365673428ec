package app.contact.api;

import C7.c_2;

import R8.a_2;
import R8.f_2;
import R8.h_2;
import R8.o_2;
import R8.s_2;
import R8.t_2;

import com.veldevio.sirius.repository.api.contact.vo.BlackVo;
import com.veldevio.sirius.repository.api.contact.vo.ContactSessionCreateVo;
import com.veldevio.sirius.repository.api.contact.vo.ContactVo;
import com.veldevio.sirius.repository.api.contact.vo.FollowVo;
import com.veldevio.sirius.repository.api.contact.vo.QueryContactRes;
import com.veldevio.sirius.repository.api.contact.vo.SetNotNameReq;
import com.zenravan.im.android.core.api.vo.ListVo;
import com.zenravan.im.android.core.api.vo.SessionVo;

/**
 * Contact endpoints. Each call returns a c_2 of the response body, and Void means no body is read.
 */
public interface ContactApi {

    @o_2("contact/follow")
    c_2<Void> follow(@a_2 FollowVo followVo);

    /**
     * Unfollow is a DELETE that sends the FollowVo as a request body, so hasBody must stay true or
     * the body cannot be sent.
     */
    @h_2(method = "DELETE", path = "contact/follow", hasBody = true)
    c_2<Void> unfollow(@a_2 FollowVo followVo);

    @f_2("contact")
    c_2<ListVo<ContactVo>> queryContacts(@t_2("u_id") long uId,
                                         @t_2("relation") int relation,
                                         @t_2("count") int count,
                                         @t_2("offset") int offset,
                                         @t_2("keyword") String keyword);

    @o_2("contact/black")
    c_2<Void> addToBlacklist(@a_2 BlackVo addBlackVo);

    /**
     * Like unfollow, this DELETE carries its BlackVo in the body and needs hasBody set.
     */
    @h_2(method = "DELETE", path = "contact/black", hasBody = true)
    c_2<Void> removeFromBlacklist(@a_2 BlackVo removeBlackVo);

    @o_2("contact/session")
    c_2<SessionVo> createContactSession(@a_2 ContactSessionCreateVo sessionVo);

    @f_2("contact/latest")
    c_2<ListVo<ContactVo>> queryLatestContacts(@t_2("u_id") long usrId,
                                               @t_2("m_time") long mTime,
                                               @t_2("count") int count,
                                               @t_2("offset") int offset);

    /**
     * contact_ids is a single string parameter, so several ids must already be joined into it by
     * the caller.
     */
    @f_2("contact/user")
    c_2<ListVo<ContactVo>> queryContactsByIds(@t_2("contact_ids") String contactIds,
                                              @t_2("u_id") long usrId);

    /**
     * The user id fills the {id} path segment, not a query parameter.
     */
    @f_2("contact/user/{id}")
    c_2<QueryContactRes> queryContactByUserId(@s_2("id") long userId);

    @o_2("contact/note_name")
    c_2<Void> setNoteName(@a_2 SetNotNameReq req);


}
