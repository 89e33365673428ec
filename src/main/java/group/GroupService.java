/*
 * Declares the Retrofit HTTP API for groups: creating, querying, searching, joining, leaving,
 * disbanding and upgrading groups, plus members, roles, join applications, recruitment and
 * notices. Each method returns an RxJava Flowable for the request its annotation describes,
 * relative to the client's base URL. Request objects travel as bodies and scalars as path or query
 * parameters. The static getGroupDetail helpers wrap queryGroup and fill its optional flags from a
 * bitmask, in the style of default arguments.
 */
package group;

import io.reactivex.Flowable;

import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import com.veldevio.sirius.repository.api.group.vo.AddGroupNoticeReq;
import com.veldevio.sirius.repository.api.group.vo.CreateGroupRecruitReq;
import com.veldevio.sirius.repository.api.group.vo.CreateGroupReq;
import com.veldevio.sirius.repository.api.group.vo.CreateGroupRes;
import com.veldevio.sirius.repository.api.group.vo.DeleteGroupNoticeReq;
import com.veldevio.sirius.repository.api.group.vo.DisbandGroupReq;
import com.veldevio.sirius.repository.api.group.vo.JoinGroupReq;
import com.veldevio.sirius.repository.api.group.vo.KickoffGroupMemberReq;
import com.veldevio.sirius.repository.api.group.vo.LeaveGroupReq;
import com.veldevio.sirius.repository.api.group.vo.PostJoinGroupApplyReq;
import com.veldevio.sirius.repository.api.group.vo.PostReviewGroupApplyReq;
import com.veldevio.sirius.repository.api.group.vo.QueryGroupCategoriesRes;
import com.veldevio.sirius.repository.api.group.vo.QueryGroupNoticeResp;
import com.veldevio.sirius.repository.api.group.vo.QueryGroupRes;
import com.veldevio.sirius.repository.api.group.vo.QueryGroupsRes;
import com.veldevio.sirius.repository.api.group.vo.QueryJoinGroupAppliesRes;
import com.veldevio.sirius.repository.api.group.vo.QueryJoinGroupsRes;
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupMemberRoleReq;
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupReq;
import com.veldevio.sirius.repository.api.group.vo.UpgradeGroupReq;

public interface GroupService {

    /**
     * Mask bits choose which parameters fall back to null: bit 2 drops needOnlineCount, bit 4
     * drops needApplyCount and bit 8 drops needNotice. Retrofit leaves a null query value out of
     * the URL. needNotice starts at 1, so it is sent unless bit 8 is set. Example: mask 6 clears
     * both counts, giving only need_notice=1.
     */
    static Flowable<QueryGroupRes> getGroupDetail$default(
            GroupService groupService,
            long groupId,
            Integer needOnlineCount,
            Integer needApplyCount, int mask) {
        Integer needNotice = 1;
        if((mask & 2) != 0) {
            needOnlineCount = null;
        }
        if((mask & 4) != 0) {
            needApplyCount = null;
        }
        if((mask & 8) != 0) {
            needNotice = null;
        }
        return groupService.queryGroup(groupId, needOnlineCount, needApplyCount, needNotice);
    }

    static Flowable<QueryGroupRes> getGroupDetail(GroupService groupService, long groupId) {
        // Mask 6 discards both counts, so this overload asks only for the notice.
        return getGroupDetail$default(groupService, groupId, null, null, 6);
    }

    static Flowable<QueryGroupRes> getGroupDetail(
            GroupService groupService, long groupId, Integer needOnlineCount, Integer needApplyCount) {
        // Mask 0 keeps both counts as given, and need_notice=1 is still sent; a null count is
        // still omitted.
        return getGroupDetail$default(groupService, groupId, needOnlineCount, needApplyCount, 0);
    }

    @POST("group/notice/delete")
    Flowable<Void> deleteGroupNotice(@Body DeleteGroupNoticeReq deleteGroupNoticeReq);

    @POST("group/apply/review")
    Flowable<Long> reviewGroupApply(@Body PostReviewGroupApplyReq postReviewGroupApplyReq);

    @POST("group/disband")
    Flowable<Void> disbandGroup(@Body DisbandGroupReq disbandGroupReq);

    /**
     * Paged by the count and offset query parameters.
     */
    @GET("group/search")
    Flowable<QueryGroupsRes> searchGroups(@Query("keywords") String keywords, @Query("count") int count, @Query("offset") int offset);

    /**
     * The id fills the {id} segment, so this PUT targets the same URL that queryGroup reads with
     * GET.
     */
    @PUT("group/{id}")
    Flowable<Void> updateGroup(@Path("id") long id, @Body UpdateGroupReq updateGroupReq);

    @POST("group/upgrade")
    Flowable<Void> upgradeGroup(@Body UpgradeGroupReq upgradeGroupReq);

    @POST("group/member/role")
    Flowable<Void> updateRole(@Body UpdateGroupMemberRoleReq updateGroupMemberRoleReq);

    @GET("group/applies")
    Flowable<QueryJoinGroupAppliesRes> queryJoinGroupApplies(@Query("group_id") long groupId, @Query("count") int count, @Query("offset") int offset);

    /**
     * Uses the same path as queryNotices; the annotation selects posting rather than reading.
     */
    @POST("group/notice")
    Flowable<String> addGroupNotice(@Body AddGroupNoticeReq addGroupNoticeReq);

    @POST("group/leave")
    Flowable<Void> leaveGroup(@Body LeaveGroupReq leaveGroupReq);

    @GET("group/category")
    Flowable<QueryGroupCategoriesRes> queryGroupCategories(@Query("parent_id") long parentId, @Query("create_page") int createPage);

    @GET("group/{id}")
    Flowable<QueryGroupRes> queryGroup(
            @Path("id") long id,
            @Query("need_online_count") Integer needOnlineCount,
            @Query("need_apply_count") Integer needApplyCount,
            @Query("need_notice") Integer needNotice);

    @POST("group/join")
    Flowable<Void> joinGroup(@Body JoinGroupReq joinGroupReq);

    @GET("group/joins")
    Flowable<QueryJoinGroupsRes> queryJoinGroups(@Query("count") int count, @Query("offset") int offset, @Query("keyword") String keyword);

    @GET("group/joins")
    Flowable<QueryJoinGroupsRes> query();

    @POST("group/apply")
    Flowable<Void> applyJoinGroup(@Body PostJoinGroupApplyReq postJoinGroupApplyReq);

    @GET("group/notice")
    Flowable<QueryGroupNoticeResp> queryNotices(@Query("group_id") long groupId, @Query("count") int count, @Query("offset") int offset);

    @POST("group/recruit")
    Flowable<Void> createGroupRecruit(@Body CreateGroupRecruitReq createGroupRecruitReq);

    @GET("group/category/groups")
    Flowable<QueryGroupsRes> queryGroups(@Query("category_id") long categoryId, @Query("count") int count, @Query("offset") int offset);

    @POST("group")
    Flowable<CreateGroupRes> createGroup(@Body CreateGroupReq createGroupReq);

    @HTTP(method = "DELETE", path = "group/member", hasBody = true)
    Flowable<Void> kickoffMember(@Body KickoffGroupMemberReq kickoffGroupMemberReq);
}
