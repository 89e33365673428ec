/*
 * Session roles, each carrying a fixed integer code (Audience 1, Broadcaster 2) returned by
 * getValue, plus an entries list built once from values().
 */
package com.zenravan.im.android.rtc;

import kotlin.enums.EnumEntries;

public enum Role {

    Audience(1),
    Broadcaster(2);

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final int value;

    public static EnumEntries<Role> getEntries() {
        return $ENTRIES;
    }

    public final int getValue(){
        return value;
    }

    Role(int value) {
        this.value = value;
    }
}
