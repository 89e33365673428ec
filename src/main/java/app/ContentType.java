/*
 * Gives each content kind a fixed integer value, read through getValue.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum ContentType {
    Text(1),
    Image(2),
    Video(3),
    LivePhoto(4);

    static {
        EnumEntriesKt.enumEntries(new ContentType[]{ Text, Image, Video, LivePhoto });
    }

    /**
     * Values start at 1: Text is 1 and LivePhoto is 4, each one above its ordinal.
     */
    private final int value;

    public final int getValue() {
        return this.value;
    }

    private ContentType(int value) {
        this.value = value;
    }
}
