// Stand-in for XPopup's PositionPopupView (com.lxj.xpopup.core), which the registry here doesn't serve: shows the
// layout of getImplLayoutId() at the top of the window, getPopupWidth() wide.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class PositionPopupView extends BasePopupView {
    private View popupImplView;

    public PositionPopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The content's width in pixels; 0 wraps the content. */
    protected int getPopupWidth() {
        return 0;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    @Override
    protected void initPopupContent() {
        popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
        int width = getPopupWidth() > 0 ? getPopupWidth() : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(popupImplView, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public View getPopupContentView() {
        return popupImplView != null ? popupImplView : this;
    }
}
