/*
 * Click listener that captures a LanguageAdapter and a position at creation and sends every click
 * for that pair to LanguageAdapter.onItemClick.
 */
package app.click;

import android.view.View;

public final class OwnerClickListener implements View.OnClickListener {
    public final LanguageAdapter owner;
    public final int position;
    public OwnerClickListener(LanguageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        LanguageAdapter.onItemClick(this.owner, this.position);
    }
}
