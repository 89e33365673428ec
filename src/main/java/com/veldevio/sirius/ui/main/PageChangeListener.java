/*
 * Forwards each ViewPager2 page selection to MainActivity.selectTab, passing the owning activity
 * and the newly selected position.
 */
package com.veldevio.sirius.ui.main;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // The superclass callback runs first and the tab is then selected for the same position.
        MainActivity.selectTab(activity, position);
    }

    final MainActivity activity;
}
