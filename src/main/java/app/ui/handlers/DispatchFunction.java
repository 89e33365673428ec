/*
 * Adapts a Kotlin Function1 callback to one of two static handlers chosen by kind. Kind 0 passes a
 * loaded member list to GroupMemberListActivity. Every other kind passes the captured target
 * message and the argument message to IMMessageFragment.z0 and returns its result.
 */
package app.ui.handlers;

import com.veldevio.sirius.ui.group.GroupMemberListActivity;
import com.zenravan.im.android.core.db.entity.Message;
import com.zenravan.im.android.ui.fragment.IMMessageFragment;

import java.util.List;

public final class DispatchFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public DispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return GroupMemberListActivity.onMembersLoaded((GroupMemberListActivity) target, (List) obj);
            default:
                // In this branch target is a Message rather than a screen, and the invoke argument
                // must also be a Message.
                return IMMessageFragment.z0((Message) target, (Message) obj);
        }
    }
}
