/*
 * Fixed set of modes, each holding an int code and two flags. VALUES lists them in code order 0 to
 * 4, including a code-1 mode that is enabled and flagged but has no named constant.
 */
package app.level;

/**
 * Mode class.
 */
public final class Mode {
    public static final Mode FIRST = new Mode(0, true, false);

    public static final Mode SECOND = new Mode(2, false, false);

    public static final Mode THIRD = new Mode(3, true, false);

    public static final Mode FOURTH = new Mode(4, true, false);

    /**
     * Mode code.
     */
    public final int code;

    public final boolean enabled;

    public final boolean flagged;

    /**
     * Mode array.
     */
    public static final Mode[] VALUES = { FIRST, new Mode(1, true, true), SECOND, THIRD, FOURTH };

    protected Mode(int code, boolean enabled, boolean flagged) {
        this.code = code;
        this.enabled = enabled;
        this.flagged = flagged;
    }
}
