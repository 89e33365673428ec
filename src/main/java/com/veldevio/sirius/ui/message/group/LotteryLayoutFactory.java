/*
 * Builds a new LotteryHitLayout for GroupMessageActivity on every invoke call, giving it a freshly
 * generated view id and a GroupMessageTagListener bound to the same activity.
 */
package com.veldevio.sirius.ui.message.group;

import android.view.View;

import com.veldevio.sirius.ui.message.group.layout.LotteryHitLayout;

import kotlin.jvm.functions.Function0;

public final class LotteryLayoutFactory implements Function0<LotteryHitLayout> {

    public LotteryLayoutFactory(GroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public LotteryHitLayout invoke() {
        LotteryHitLayout layout = new LotteryHitLayout(activity);
        // generateViewId gives each created layout its own id, so repeated calls do not share one.
        layout.setId(View.generateViewId());
        layout.setListener(new GroupMessageTagListener(activity));
        return layout;
    }

    public final GroupMessageActivity activity;
}
