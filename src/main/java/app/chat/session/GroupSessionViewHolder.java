/*
 * Renders a group session row. After the shared row rendering it restyles the nickname and hides
 * the message line. It then looks the group up by the session's entity id through the IM core
 * group module. A non-null result sets the trimmed group name and loads the avatar at a size
 * scaled from the avatar view's width.
 */
package app.chat.session;

import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.zenravan.im.android.core.IMCoreManager;
import com.zenravan.im.android.core.base.BaseSubscriber;
import com.zenravan.im.android.core.base.IMImageLoader;
import com.zenravan.im.android.core.base.RxTransform;
import com.zenravan.im.android.core.base.utils.AppUtils;
import com.zenravan.im.android.core.db.entity.Group;

import kotlin.text.StringsKt;

public final class GroupSessionViewHolder extends SessionItemViewHolder {

    @Override
    public final void renderSessionEntityInfo() {
        super.renderSessionEntityInfo();
        com.veldevio.sirius.ui.utils.TextStyles.applyStyle(1, getNickView());
        getMessageView().setVisibility(View.GONE);

        BaseSubscriber<Group> baseSubscriber = new BaseSubscriber<Group>() {
            @Override
            public void onNext(Group group) {
                // A null group leaves the nickname and avatar as the shared rendering set them.
                if (group != null) {
                    getNickView().setText(StringsKt.trim(group.getName()).toString());
                    int avatarSize = getAvatarView().getWidth();
                    // The square size is the view width times dp2px(1f); a 48-pixel width with a
                    // factor of 3 requests 144 by 144.
                    int size = avatarSize * AppUtils.dp2px(1f);
                    IMImageLoader.INSTANCE.displayImageUrlWithSize(getAvatarView(), group.getAvatar(), new Size(size,size));
                }
            }

        };
        IMCoreManager.INSTANCE.getGroupModule().findById(getSession().getEntityId())
                .compose(RxTransform.INSTANCE.flowableToMain())
                .subscribe(baseSubscriber);
        // Adds the subscriber to the holder's disposable container alongside its other
        // subscriptions.
        getDisposable().add(baseSubscriber);


    }

    public GroupSessionViewHolder(LifecycleOwner lifecycleOwner, ViewGroup parent) {
        super(lifecycleOwner, parent);
    }
}
