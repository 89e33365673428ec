package com.veldevio.sirius.ui.message.group;

import android.view.View;

import com.veldevio.sirius.ui.message.group.layout.LotteryHitLayout;

import function.Producer;

public final class LotteryLayoutFactory implements Producer {

    public LotteryLayoutFactory(GroupMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new layout on every call, with nothing cached.
     */
    @Override
    public Object invoke() {
        LotteryHitLayout layout = new LotteryHitLayout(activity);
        // A generated id keeps layouts from repeated calls from sharing a view id.
        layout.setId(View.generateViewId());
        layout.setListener(new GroupMessageActivity.LotteryHitListener(activity));
        return layout;
    }

    public final GroupMessageActivity activity;
}
