/*
 * Maps each application status to a fixed integer code, read through getCode.
 */
package app;

import kotlin.enums.EnumEntriesKt;

public enum ApplyStatus {
    Init(0),
    Reject(1),
    Accepted(2);

    static {
        EnumEntriesKt.enumEntries(new ApplyStatus[]{ Init, Reject, Accepted });
    }

    /**
     * Codes run from 0 to 2 in declaration order.
     */
    private final int code;

    public final int getCode() {
        return this.code;
    }

    private ApplyStatus(int code) {
        this.code = code;
    }
}
