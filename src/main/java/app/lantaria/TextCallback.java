/*
 * Text listener that calls EditUserLantaRiaFragment.updateChatSetting on every change without
 * passing the new text, so that method only has the fragment to work from.
 */
package app.lantaria;

import widget.SearchTextListener;

public final class TextCallback implements SearchTextListener {
   final EditUserLantaRiaFragment owner;

   TextCallback(EditUserLantaRiaFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onTextChanged(String text) {
      EditUserLantaRiaFragment.updateChatSetting(this.owner);
   }
}
