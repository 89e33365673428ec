/*
 * Relays each page selected in a ViewPager2 to the held ContactActions object, passing the same
 * position to its setSelected.
 */
package com.veldevio.sirius.ui.input;

import emojipanel.ContactActions;

import androidx.viewpager2.widget.ViewPager2;

public final class BottomInputPageListener extends ViewPager2.OnPageChangeCallback {
    final ContactActions pageListener;

    BottomInputPageListener(ContactActions contactActions) {
        this.pageListener = contactActions;
    }

    @Override // androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
    public final void onPageSelected(int position) {
        this.pageListener.setSelected(position);
    }
}
