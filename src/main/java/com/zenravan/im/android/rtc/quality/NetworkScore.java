package com.zenravan.im.android.rtc.quality;

import R7.a_2;
import R7.b_2;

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
     * Declared best to worst, so ordinal 0 is EXCELLENT and 3 is BAD.
     */
    ;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2<NetworkScore> getEntries() {
        return $ENTRIES;
    }
}
