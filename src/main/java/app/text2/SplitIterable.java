/*
 * Iterable view of a CharSequence that yields strings.
 */
package app.text2;

import java.util.Iterator;

import sequence.ItemSequence;

public final class SplitIterable implements ItemSequence<String> {
    final CharSequence text;

    public SplitIterable(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final Iterator<String> iterator() {
        // Builds a new SplitIterator on every call, so the stored text can be iterated more than
        // once.
        return new SplitIterator(this.text);
    }
}
