/*
 * An inclusive range of chars walked in steps of one; the constructor normalizes the end, and
 * iterator goes from start to that end.
 */
package app.range;

import app.text.ProgressionUtil;

import markers.KMappedMarker;

import java.util.Iterator;

public class CharRange implements Iterable<Character>, KMappedMarker  {

    private final char start;

    private final char end;

    public CharRange(char start, char endInclusive) {

        this.start = start;
        // The stored end is whatever lastElement returns for step 1, not endInclusive itself.
        this.end = (char) ProgressionUtil.lastElement(start, endInclusive, 1);
    }

    public final char getStart() {
        return this.start;
    }


    public final char getEnd() {
        return this.end;
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(this.start, this.end, this.step);
    }

    /**
     * Being a constant, step is already 1 when iterator runs, despite being declared after it.
     */
    private final int step = 1;

}
