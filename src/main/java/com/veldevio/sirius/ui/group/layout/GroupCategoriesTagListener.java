/*
 * Forwards each tag click from the tag view to the owning categories layout, which toggles the
 * category at the clicked position; the listener keeps no state of its own.
 */
package com.veldevio.sirius.ui.group.layout;

import co.lujun.androidtagview.TagView;

public final class GroupCategoriesTagListener implements TagView.OnTagClickListener {
    final GroupCategoriesLayout layout;

    GroupCategoriesTagListener(GroupCategoriesLayout groupCategoriesLayout) {
        this.layout = groupCategoriesLayout;
    }

    @Override // co.lujun.androidtagview.TagView.OnTagClickListener
    public final void onTagClick(int position) {
        GroupCategoriesLayout.toggleCategory(this.layout, position);
    }
}
