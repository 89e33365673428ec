/*
 * Click listener whose onClick does nothing, so views using it get no click behaviour.
 */
package click;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
