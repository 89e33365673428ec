// Stand-in for AndroidPicker's BaseDialog (com.github.gzuliyujiang.dialog), which the registry here doesn't serve:
// a Dialog whose content view createContentView() builds.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

public abstract class BaseDialog extends Dialog {
    protected final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    protected abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }
}
