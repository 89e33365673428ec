/*
 * Four network quality grades declared from best to worst, so a higher ordinal means poorer
 * quality.
 */
package com.zenravan.im.android.rtc.quality;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 网络分数
 */
public enum  NetworkScore {

    /**
     * 非常好
     */
    EXCELLENT,

    /**
     * 好
     */
    GOOD,


    /**
     * 差
     */
    POOR,


    /**
     * 非常差
     */
    BAD,

    /**
     * The lone semicolon closes the constant list so the static field can follow.
     */
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NetworkScore> getEntries() {
        return $ENTRIES;
    }
}
