/*
 * An int range whose equality, hash and emptiness depend only on first and last, with every empty
 * range equal to every other.
 */
package app.range;

public final class IntRange2 extends IntProgression {
    /**
     * 1..0 is empty because first exceeds last.
     */
    private static final IntRange2 EMPTY = new IntRange2(1, 0, 1);
    public static final IntRange2 getEmpty() {
        return EMPTY;
    }

    public boolean equals(Object other) {
        return other instanceof IntRange2 && (this.isEmpty() && ((IntRange2)other).isEmpty() || this.getFirst() == ((IntRange2)other).getFirst() && this.getLast() == ((IntRange2)other).getLast());
    }

    public int hashCode() {
        // Empty ranges hash to -1 to agree with equals; 2..5 hashes to 31 * 2 + 5 = 67.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public IntRange2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

}
