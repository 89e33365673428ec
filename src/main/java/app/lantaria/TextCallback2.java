/*
 * Text listener that calls EditUserLantaRiaFragment.updateUserName on every change without passing
 * the new text, so that method only has the fragment to work from.
 */
package app.lantaria;

import widget.SearchTextListener;

public final class TextCallback2 implements SearchTextListener {
   final EditUserLantaRiaFragment owner;

   TextCallback2(EditUserLantaRiaFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onTextChanged(String text) {
      EditUserLantaRiaFragment.updateUserName(this.owner);
   }
}
