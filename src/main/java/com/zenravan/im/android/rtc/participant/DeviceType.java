/*
 * Kinds of local device, camera or audio, named by a device-selection callback.
 */
package com.zenravan.im.android.rtc.participant;

import kotlin.enums.EnumEntries;

public enum DeviceType {

    Camera("Camera"),
    Audio("Audio")
    ;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    // The name passed in is not stored.
    DeviceType(String value) {
    }

    /**
     * Returns the entries list built once from values() when the class loads.
     */
    public static EnumEntries<DeviceType> getEntries() {
        return $ENTRIES;
    }
}
