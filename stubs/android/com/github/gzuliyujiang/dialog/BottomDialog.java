// Stand-in for AndroidPicker's BottomDialog (com.github.gzuliyujiang.dialog), which the registry here doesn't serve:
// a dialog that spans the screen's width at its bottom edge.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BottomDialog extends BaseDialog {
    public BottomDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
