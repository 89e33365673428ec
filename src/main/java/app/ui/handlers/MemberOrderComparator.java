package app.ui.handlers;

import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.SessionRole;
import com.zenravan.im.android.core.db.entity.SessionMember;

import java.util.Comparator;

/**
 * Puts the current user first unless the other member is an admin. Otherwise a member sorts first
 * only with an equal or higher role and an equal or earlier creation time. It never returns 0.
 */
public final class MemberOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        SessionMember sessionMember = (SessionMember) obj;
        SessionMember sessionMember2 = (SessionMember) obj2;
        long userId = sessionMember.getUserId();
        IMCoreManager iMCoreManagerIMCoreManager = IMCoreManager.INSTANCE;
        if (userId != iMCoreManagerIMCoreManager.getUId() || sessionMember2.getRole() == SessionRole.Admin.getValue()) {
            if ((sessionMember2.getUserId() != iMCoreManagerIMCoreManager.getUId() || sessionMember.getRole() == SessionRole.Admin.getValue())
                    && sessionMember.getRole() >= sessionMember2.getRole()
                    && sessionMember.getCTime() <= sessionMember2.getCTime()) {
                return -1;
            }
            return 1;
        }
        // The first member is the current user and the second is not an admin, so the current user
        // sorts first.
        return -1;
    }
}
