/*
 * Keeps a reference to an ImageEmojiFragment for package-level code.
 */
package app.emoji.ui;

public final class OuterRef {

   final ImageEmojiFragment outer;

   OuterRef(ImageEmojiFragment fragment) {
      this.outer = fragment;
   }
}
