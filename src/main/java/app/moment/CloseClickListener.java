/*
 * Handles a click by finishing the activity that hosts the given moment-detail fragment.
 */
package app.moment;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final MomentDetailFragment fragment;

    public CloseClickListener(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.requireActivity().finish();
    }
}
