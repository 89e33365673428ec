package group;

import C7.c_2;

import R8.HTTP;
import R8.Path;
import R8.a_2;
import R8.f_2;
import R8.o_2;
import R8.p_2;
import R8.t_2;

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
import com.veldevio.sirius.repository.api.group.vo.ReviewApplyRes;
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupMemberRoleReq;
import com.veldevio.sirius.repository.api.group.vo.UpdateGroupReq;
import com.veldevio.sirius.repository.api.group.vo.UpgradeGroupReq;

public interface GroupService {

    /**
     * The mask bit for each optional argument replaces it with its default. 2 clears
     * needOnlineCount, 4 clears needApplyCount and 8 clears needNotice. groupId has no bit. With
     * mask 6, both counts are null and needNotice stays 1.
     */
    static c_2<QueryGroupRes> getGroupDetail$default(
            GroupService groupService,
            long groupId,
            Integer needOnlineCount,
            Integer needApplyCount, int mask) {
        // needNotice defaults to 1 rather than null unless bit 8 is set.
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

    @o_2("group/notice/delete")
    c_2<Void> deleteGroupNotice(@a_2 DeleteGroupNoticeReq deleteGroupNoticeReq);

    @o_2("group/apply/review")
    c_2<ReviewApplyRes> reviewGroupApply(@a_2 PostReviewGroupApplyReq postReviewGroupApplyReq);

    @o_2("group/disband")
    c_2<Void> disbandGroup(@a_2 DisbandGroupReq disbandGroupReq);

    @f_2("group/search")
    c_2<QueryGroupsRes> searchGroups(@t_2("keywords") String keywords, @t_2("count") int count, @t_2("offset") int offset);

    /**
     * Uses the same path as queryGroup and differs only in the method annotation.
     */
    @p_2("group/{id}")
    c_2<Void> updateGroup(@Path("id") long id, @a_2 UpdateGroupReq updateGroupReq);

    @o_2("group/upgrade")
    c_2<Void> upgradeGroup(@a_2 UpgradeGroupReq upgradeGroupReq);

    @o_2("group/member/role")
    c_2<Void> updateGroupMemberRole(@a_2 UpdateGroupMemberRoleReq updateGroupMemberRoleReq);

    @f_2("group/applies")
    c_2<QueryJoinGroupAppliesRes> queryJoinGroupApplies(@t_2("group_id") long groupId, @t_2("count") int count, @t_2("offset") int offset);

    /**
     * Uses the same path as queryGroupNotice; the annotation selects posting rather than reading.
     */
    @o_2("group/notice")
    c_2<Void> addGroupNotice(@a_2 AddGroupNoticeReq addGroupNoticeReq);

    @o_2("group/leave")
    c_2<Void> leaveGroup(@a_2 LeaveGroupReq leaveGroupReq);

    @f_2("group/category")
    c_2<QueryGroupCategoriesRes> queryGroupCategories(@t_2("parent_id") long parentId, @t_2("create_page") int createPage);

    /**
     * Each Integer flag may be null, and getGroupDetail$default passes null for flags whose mask
     * bit is set.
     */
    @f_2("group/{id}")
    c_2<QueryGroupRes> queryGroup(
            @Path("id") long id,
            @t_2("need_online_count") Integer needOnlineCount,
            @t_2("need_apply_count") Integer needApplyCount,
            @t_2("need_notice") Integer needNotice);

    @o_2("group/join")
    c_2<Void> joinGroup(@a_2 JoinGroupReq joinGroupReq);

    @f_2("group/joins")
    c_2<QueryJoinGroupsRes> queryJoinGroups(@t_2("count") int count, @t_2("offset") int offset, @t_2("keyword") String keyword);

    @o_2("group/apply")
    c_2<Void> applyJoinGroup(@a_2 PostJoinGroupApplyReq postJoinGroupApplyReq);

    @f_2("group/notice")
    c_2<QueryGroupNoticeResp> queryGroupNotice(@t_2("group_id") long groupId, @t_2("count") int count, @t_2("offset") int offset);

    @o_2("group/recruit")
    c_2<Void> createGroupRecruit(@a_2 CreateGroupRecruitReq createGroupRecruitReq);

    @f_2("group/category/groups")
    c_2<QueryGroupsRes> queryCategoryGroups(@t_2("category_id") long categoryId, @t_2("count") int count, @t_2("offset") int offset);

    @o_2("group")
    c_2<CreateGroupRes> createGroup(@a_2 CreateGroupReq createGroupReq);

    /**
     * A DELETE request that carries the request body, which is why hasBody is set.
     */
    @HTTP(method = "DELETE", path = "group/member", hasBody = true)
    c_2<Void> kickoffGroupMember(@a_2 KickoffGroupMemberReq kickoffGroupMemberReq);
}
