package com.zenravan.im.android.rtc;

import R7.a_2;

public enum Role {

    Audience(1),
    Broadcaster(2);

    private static final a_2 $ENTRIES = R7.b_2.a(values());

    private final int value;

    public static a_2<Role> getEntries() {
        return $ENTRIES;
    }

    public final int getValue(){
        return value;
    }

    /**
     * getValue returns the given code, Audience 1 and Broadcaster 2, not the ordinal.
     */
    Role(int value) {
        this.value = value;
    }
}
