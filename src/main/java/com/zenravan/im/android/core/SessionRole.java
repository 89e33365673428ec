package com.zenravan.im.android.core;

/**
 * A member's role in a group session; a larger value ranks higher.
 */
public enum SessionRole {
    Member(1),
    Admin(2),
    SuperAdmin(3),
    Owner(4);

    private final int value;

    SessionRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
