/*
 * Message resource kinds, thumbnail 1 or source 2, with int values.
 */
package com.zenravan.im.android.core;

public enum IMMsgResourceType {
    Thumbnail(1),
    Source(2);

    private final int value;

    IMMsgResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
