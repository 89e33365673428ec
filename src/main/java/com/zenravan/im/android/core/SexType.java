/*
 * Sex values; SolreTixRoleActivity toggles only between Man and Women.
 */
package com.zenravan.im.android.core;

public enum SexType {
    Unknown(0),
    Man(1),
    Women(2);

    private final int value;

    SexType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
