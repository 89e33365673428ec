/*
 * Gives each feed tab a fixed string value, read through getValue.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum FeedTab {
    Follow("follow"),
    Recommend("recommend"),
    Liked("Liked"),
    Commented("Commented"),
    Latest("latest");

    static {
        EnumEntriesKt.enumEntries(new FeedTab[]{ Follow, Recommend, Liked, Commented, Latest });
    }

    /**
     * Casing differs: "Liked" and "Commented" start upper-case and the rest are lower-case, so
     * string matches must keep the exact case.
     */
    private final String value;

    public final String getValue() {
        return this.value;
    }

    private FeedTab(String value) {
        this.value = value;
    }
}
