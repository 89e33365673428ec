/*
 * Focus listener shared by two screens. Kind 0 passes the focus state to
 * EditUserLantaRiaFragment.scrollToRelationSetting, and any other kind passes it to
 * onEndpointFocusChange. The owner is stored as a BaseLocationFragment and cast on every focus
 * change, so a mismatched owner throws ClassCastException only then, not when the listener is
 * built.
 */
package app.lantaria;

import android.view.View;

import ai.api.ui.AIApiEditFragment;

import app.chat.message.BaseLocationFragment;

/**
 * kind 0 requires the owner to be an EditUserLantaRiaFragment, and any other kind requires an
 * AIApiEditFragment.
 */
public final class FieldFocusListener2 implements View.OnFocusChangeListener {
   public final int kind;

   public final BaseLocationFragment owner;

   public FieldFocusListener2(BaseLocationFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch (this.kind) {
         case 0:
            EditUserLantaRiaFragment.scrollToRelationSetting((EditUserLantaRiaFragment)this.owner, hasFocus);
            break;
         default:
            ((AIApiEditFragment) this.owner).onEndpointFocusChange(hasFocus);
      }

   }
}
