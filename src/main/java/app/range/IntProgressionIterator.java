/*
 * Yields each int of an arithmetic progression from first to last by step. nextInt advances until
 * the value equals last, which clears hasNext, so last must be reachable from first in whole
 * steps.
 */
package app.range;

import markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator, KMappedMarker {
    private final int step;

    private final int last;

    private boolean hasNext;

    private int next;

    public IntProgressionIterator(int first, int last, int step) {

        this.step = step;
        this.last = last;
        boolean hasElements = false;
        boolean ascending = this.step > 0;
        if (ascending) {
            if (first <= last) {
                hasElements = true;
            }
        } else {
            if (first >= last) {
                hasElements = true;
            }
        }

        this.hasNext = hasElements;
        // For an empty progression next is set to last, so the first nextInt reaches the
        // last-value check and throws NoSuchElementException.
        this.next = this.hasNext ? first : last;
    }

    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Object next() {
        return nextInt();
    }

    public int nextInt() {
        int value = this.next;
        // For first 1, last 7 and step 3 the values are 1, 4 and 7; returning 7 clears hasNext,
        // and any further call throws.
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            } else {
                this.hasNext = false;
            }
        } else {
            this.next += this.step;
        }

        return value;
    }

    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
