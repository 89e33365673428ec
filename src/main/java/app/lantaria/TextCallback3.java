/*
 * Text listener that calls EditUserLantaRiaFragment.updateRelationSetting on every change without
 * passing the new text, so that method only has the fragment to work from.
 */
package app.lantaria;

import widget.SearchTextListener;

public final class TextCallback3 implements SearchTextListener {
   final EditUserLantaRiaFragment owner;

   TextCallback3(EditUserLantaRiaFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onTextChanged(String text) {
      EditUserLantaRiaFragment.updateRelationSetting(this.owner);
   }
}
