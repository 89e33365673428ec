package app.ui.handlers;

import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.SessionRole;
import com.zenravan.im.android.core.db.entity.SessionMember;

import java.util.Comparator;

/**
 * Puts the current user first unless the other member is an admin or above. Otherwise the higher
 * role sorts first, then the earlier creation time; a member compared with itself gives 0.
 */
public final class MemberOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SessionMember sessionMember = (SessionMember) obj;
        SessionMember sessionMember2 = (SessionMember) obj2;
        long userId = sessionMember.getUserId();
        IMCoreManager iMCoreManagerIMCoreManager = IMCoreManager.INSTANCE;
        if (userId != iMCoreManagerIMCoreManager.getUId() || userId == sessionMember2.getUserId() || sessionMember2.getRole() >= SessionRole.Admin.getValue()) {
            if (sessionMember2.getUserId() != iMCoreManagerIMCoreManager.getUId() || userId == sessionMember2.getUserId() || sessionMember.getRole() >= SessionRole.Admin.getValue()) {
                int byRole = Integer.compare(sessionMember2.getRole(), sessionMember.getRole());
                return byRole != 0 ? byRole : Long.compare(sessionMember.getCTime(), sessionMember2.getCTime());
            }
            return 1;
        }
        // The first member is the current user and the second is below admin, so the current user
        // sorts first.
        return -1;
    }
}
