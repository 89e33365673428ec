/*
 * Gives each entity kind a fixed integer value, read through getValue.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum EntityType {
    User(1),
    Plot(3),
    Moment(4),
    SolreTix(5),
    Group(6),
    LantaRia(7);

    static {
        EnumEntriesKt.enumEntries(new EntityType[]{ User, Plot, Moment, SolreTix, Group, LantaRia });
    }

    /**
     * No constant has value 2, so values don't follow ordinals: Plot has ordinal 1 but value 3.
     */
    private final int value;

    public final int getValue() {
        return this.value;
    }

    private EntityType(int value) {
        this.value = value;
    }
}
