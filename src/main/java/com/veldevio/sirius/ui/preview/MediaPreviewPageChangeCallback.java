/*
 * Forwards ViewPager2 page events to the preview activity. Any scroll state other than idle, such
 * as dragging or settling, is reported as scrolling. Each selected position is passed on
 * unchanged.
 */
package com.veldevio.sirius.ui.preview;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 選擇分頁時，設定目前頁碼
 *
 */
public final class MediaPreviewPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final MediaPreviewActivity activity;

    MediaPreviewPageChangeCallback(MediaPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        boolean isScrolling = state != ViewPager2.SCROLL_STATE_IDLE;
        MediaPreviewActivity.updateScrollState(activity, isScrolling);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        MediaPreviewActivity.updatePageSelected(activity, position);
    }
}
