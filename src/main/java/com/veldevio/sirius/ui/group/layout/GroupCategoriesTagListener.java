package com.veldevio.sirius.ui.group.layout;

import co.lujun.androidtagview.TagView;

public final class GroupCategoriesTagListener implements TagView.b_2 {
    final GroupCategoriesLayout layout;

    GroupCategoriesTagListener(GroupCategoriesLayout groupCategoriesLayout) {
        this.layout = groupCategoriesLayout;
    }

    /**
     * Passes the index straight through; the layout decides how that category is toggled.
     */
    @Override // co.lujun.androidtagview.TagView.b_2
    public final void a(int i) {
        GroupCategoriesLayout.toggleCategory(this.layout, i);
    }
}
