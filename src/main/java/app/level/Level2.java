package app.level;

/**
 * Level2 class.
 */
public final class Level2 {
    public static final Level2 LEVEL_0 = new Level2(0, false);

    public static final Level2 LEVEL_2 = new Level2(2, false);

    public static final Level2 LEVEL_4 = new Level2(4, false);

    public static final Level2 LEVEL_6 = new Level2(6, false);

    /**
     * Exclusive, yet covers() still lets it match its own rank through the identity check.
     */
    public static final Level2 LEVEL_9 = new Level2(9, true);

    /**
     * Level rank.
     */
    public final int rank;

    /**
     * Level exclusive.
     */
    public final boolean exclusive;

    /**
     * Level array.
     */
    public static final Level2[] LEVELS = {
            LEVEL_0,
            new Level2(1, true), LEVEL_2, new Level2(3, true), LEVEL_4, new Level2(5, true), LEVEL_6,
            new Level2(7, true), new Level2(8, false), LEVEL_9,
            new Level2(10, false), new Level2(10, true)
    };

    /**
     * Constructor.
     *
     * @param rank the number.
     * @param exclusive the exclusive mark.
     */
    private Level2(int rank, boolean exclusive) {
        this.rank = rank;
        this.exclusive = exclusive;
    }

    /**
     * @param level level.
     * @return {@code true} if this rank is lower than the given one, or equal to it
     *         while this level is not exclusive or is {@link #LEVEL_9}.
     */
    public boolean covers(Level2 level) {
        int val = level.rank;
        // Example: LEVEL_2 covers rank 2 and rank 4; exclusive rank 3 does not cover rank 3 but
        // covers rank 4; LEVEL_9 covers rank 9.
        return (rank < val) || (((!exclusive) || (LEVEL_9 == this)) && (rank == val));
    }
}
