/*
 * Forwards focus changes of whatever view it is attached to into the edit fragment's
 * onNameFocusChange, passing only the new focus state.
 */
package ai.api.ui;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final AIApiEditFragment host;

    public FocusChangeListener(AIApiEditFragment host) {
        this.host = host;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        host.onNameFocusChange(hasFocus);
    }
}
