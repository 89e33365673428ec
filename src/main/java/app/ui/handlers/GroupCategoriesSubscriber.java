/*
 * Delivers the category list from a group categories query to CreateGroupFragment; a null response
 * is ignored, and errors go to BaseSubscriber's own handling because onError is not overridden.
 */
package app.ui.handlers;

import com.veldevio.sirius.repository.api.group.vo.QueryGroupCategoriesRes;
import com.zenravan.im.android.core.base.BaseSubscriber;

public final class GroupCategoriesSubscriber extends BaseSubscriber<QueryGroupCategoriesRes> {
    final CreateGroupFragment owner;

    GroupCategoriesSubscriber(CreateGroupFragment createGroupFragment) {
        this.owner = createGroupFragment;
    }

    @Override
    public final void onNext(QueryGroupCategoriesRes queryGroupCategoriesRes) {
        if (queryGroupCategoriesRes != null) {
            this.owner.setCategories(queryGroupCategoriesRes.getCategories());
        }
    }
}
