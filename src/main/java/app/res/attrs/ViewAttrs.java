/*
 * Holds constant attribute id arrays, each listed in ascending order.
 */
package app.res.attrs;

public final class ViewAttrs {
    public static final int[] stateAttrs = {2130969398, 2130969976};
    public static final int[] viewAttrs = {16842931, 2130969414, 2130969415, 2130969416, 2130969465, 2130969478, 2130969479};
}
