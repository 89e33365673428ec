/*
 * Focus listener that passes each focus change, together with the captured CreateLantaRiaActivity
 * and InfoInputLayout, to CreateLantaRiaActivity.scrollToLayout. The view argument is ignored, so
 * each instance is tied to one layout.
 */
package app.lantaria;

import android.view.View;

import com.veldevio.sirius.ui.component.layout.InfoInputLayout;
import com.veldevio.sirius.ui.lantaRia.CreateLantaRiaActivity;

public final class LantaRiaFocusListener implements View.OnFocusChangeListener {
   public final CreateLantaRiaActivity activity;
   public final InfoInputLayout layout;

   public LantaRiaFocusListener(CreateLantaRiaActivity activity, InfoInputLayout layout) {
      this.activity = activity;
      this.layout = layout;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      CreateLantaRiaActivity.scrollToLayout(this.activity, this.layout, hasFocus);
   }
}
