// Stand-in for AndroidPicker's ModalDialog (com.github.gzuliyujiang.dialog), which the registry here doesn't serve:
// a bottom dialog with a header (cancel, title, ok) above a body that createBodyView() builds.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the header in code from three plain TextViews with the platform's cancel and ok strings,
 * without the library's inflated header layout and styling.
 */
public abstract class ModalDialog extends BottomDialog {
    private final LinearLayout contentView;
    private final LinearLayout headerView;
    private final TextView cancelView;
    private final TextView titleView;
    private final TextView okView;

    public ModalDialog(Activity activity) {
        super(activity);
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        headerView = new LinearLayout(activity);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        for (TextView view : new TextView[] {cancelView, titleView, okView}) {
            view.setPadding(pad, pad, pad, pad);
        }
        headerView.addView(cancelView);
        headerView.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        headerView.addView(okView);
        contentView.addView(headerView);
        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
    }

    protected abstract View createBodyView();

    /** Called when ok is clicked, before the dialog closes. */
    protected abstract void onOk();

    @Override
    protected View createContentView() {
        contentView.addView(createBodyView());
        return contentView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getOkView() {
        return okView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setBackgroundColor(int color) {
        contentView.setBackgroundColor(color);
    }
}
