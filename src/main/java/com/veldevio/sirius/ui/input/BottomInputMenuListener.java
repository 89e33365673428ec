/*
 * Reacts to a selection in the emoji title menu by showing the matching page of the bottom input
 * layout's pager, opening the panel first when it is hidden.
 */
package com.veldevio.sirius.ui.input;

import app.emoji.PlaceholderTabProvider;

import com.zenravan.im.android.ui.fragment.adapter.IMEmojiTitleAdapter;

import java.util.ArrayList;

public final class BottomInputMenuListener implements IMEmojiTitleAdapter.MenuSelectListener {
    final BottomInputLayout layout;
    final ArrayList menuItems;

    BottomInputMenuListener(ArrayList arrayList, BottomInputLayout bottomInputLayout) {
        this.menuItems = arrayList;
        this.layout = bottomInputLayout;
    }

    @Override // com.zenravan.im.android.ui.fragment.adapter.IMEmojiTitleAdapter.MenuSelectListener
    public final void onSelected(int position) {
        // A placeholder tab only shows the panel and returns, so the pager index is left unchanged
        // for that position.
        if (this.menuItems.get(position) instanceof PlaceholderTabProvider) {
            BottomInputLayout.showPanel(this.layout);
            return;
        }
        // The emoji panel is opened only when it is not already visible, so an open panel is not
        // reopened before the page switch.
        if (!BottomInputLayout.isPanelVisible(this.layout)) {
            BottomInputLayout.openEmojiPanel(this.layout);
        }
        BottomInputLayout.getBinding(this.layout).viewPager.setCurrentItem(position);
    }
}
