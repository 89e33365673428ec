// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core), which the registry here doesn't serve: a view laid
// over the whole Activity window that shows its content until dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        // The popup's own layout is there from the start, so its views can be set before the first show.
        if (getInnerLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getInnerLayoutId(), this, true);
        }
    }

    /** The layout of the whole popup, for popups that lay themselves out. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Puts the rest of the popup's content into this view; called once before onCreate. */
    protected void initPopupContent() {
    }

    /** The view that holds the content; touches outside it count as outside the popup. */
    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    protected void onCreate() {
    }

    protected void onDestroy() {
    }

    /** Return true to consume the back press. */
    protected boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return showing;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // As XPopup does, a popup shown from another thread is attached on the main thread.
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        View content = getPopupContentView();
        if (popupInfo.popupAnimation == PopupAnimation.TranslateFromTop && content != this) {
            content.setTranslationY(-content.getResources().getDisplayMetrics().heightPixels);
            content.animate().translationY(0).setDuration(250).start();
        }
        requestFocus();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Dismisses the popup and lets it release what it holds. */
    public void destroy() {
        dismiss();
        onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed() && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        Rect rect = new Rect();
        content.getGlobalVisibleRect(rect);
        boolean outside = content == this || !rect.contains((int) event.getRawX(), (int) event.getRawY());
        if (outside && event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return popupInfo == null || !popupInfo.isClickThrough;
    }
}
