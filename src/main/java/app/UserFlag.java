/*
 * Gives each user flag a bit mask held in a long, read through getMask.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum UserFlag {
    Online(1L),
    Nearby(2L),
    Sensitive(4L),
    PlotRoleRecruitNotify(8L),
    CannotBeChat(16L);

    static {
        EnumEntriesKt.enumEntries(new UserFlag[]{ Online, Nearby, Sensitive, PlotRoleRecruitNotify, CannotBeChat });
    }

    /**
     * Masks are distinct powers of two, so flags combine in one long: Online with Sensitive gives
     * 1|4 = 5, and 5 & 4 != 0 tests for Sensitive.
     */
    private final long mask;

    public final long getMask() {
        return this.mask;
    }

    private UserFlag(long mask) {
        this.mask = mask;
    }
}
