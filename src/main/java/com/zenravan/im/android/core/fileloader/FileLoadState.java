/*
 * Lists the stages of a file load, each with a fixed int code from 0 for Wait to 5 for Expired,
 * which getValue returns.
 */
package com.zenravan.im.android.core.fileloader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileLoadState {
    Wait(0),
    Init(1),
    Ing(2),
    Success(3),
    Failed(4),
    Expired(5);

    /**
     * Built once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries<FileLoadState> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    FileLoadState(int value) {
        this.value = value;
    }

    public static EnumEntries<FileLoadState> getEntries() {
        return $ENTRIES;
    }

    public int getValue() {
        return value;
    }
}
