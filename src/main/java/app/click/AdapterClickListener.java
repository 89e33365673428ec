/*
 * Click listener that passes a fixed adapter position to a static handler chosen by kind. Kind 0
 * goes to ThemeAdapter item clicks, and every other value goes to DropMenuAdapter selection.
 */
package app.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import click.DropMenuAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;
    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The adapter must match the kind, because each branch casts it without checking.
        switch (kind){
            case 0:
                ThemeAdapter.onItemClick((ThemeAdapter) adapter,position);
                return;
            default:
                DropMenuAdapter.notifyItemSelected((DropMenuAdapter) adapter,position);
                return;
        }
    }
}
