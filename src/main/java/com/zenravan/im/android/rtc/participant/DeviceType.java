package com.zenravan.im.android.rtc.participant;

import R7.a_2;

public enum DeviceType {

    /**
     * The strings equal the constant names, so name() gives the same text.
     */
    Camera("Camera"),
    Audio("Audio")
    ;

    private static final a_2 $ENTRIES = R7.b_2.a(values());

    // The name passed in is not stored.
    DeviceType(String value) {
    }

    public static a_2<DeviceType> getEntries() {
        return $ENTRIES;
    }
}
