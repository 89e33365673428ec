/*
 * Click listener that forwards every click to EmojiAdapter.dispatchClick along with the adapter
 * and the index fixed at construction.
 */
package app.emoji.ui;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
   public final EmojiAdapter owner;
   public final int index;

   public IndexClickListener(EmojiAdapter owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      EmojiAdapter.dispatchClick(this.owner, this.index);
   }
}
