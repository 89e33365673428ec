/*
 * Touch listener that calls EditUserLantaRiaFragment.hideKeyboard on every touch event.
 */
package app.lantaria;

import android.view.MotionEvent;
import android.view.View;

public final class TouchListener implements View.OnTouchListener {
   public final EditUserLantaRiaFragment owner;

   public TouchListener(EditUserLantaRiaFragment owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      EditUserLantaRiaFragment.hideKeyboard(this.owner);
      // Returning false leaves the event unconsumed, so the touched view still handles it
      // normally.
      return false;
   }
}
