/*
 * Holds constant attribute id arrays grouped by component. Each is in ascending order, so new ids
 * should be inserted in place.
 */
package app.res.buttons;

public final class ButtonAttrs {
    /**
     * Shares no id with any other array in this class.
     */
    public static final int[] allAttrs = {2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279,
            2130970280, 2130970281, 2130970287, 2130970288, 2130970289, 2130970291, 2130970292, 2130970293, 2130970294,
            2130970295, 2130970296, 2130970297, 2130970300, 2130970304, 2130970310};
    public static final int[] groupAttrs = {2130970282, 2130970283, 2130970303, 2130970311};
    /**
     * Exactly the union of groupAttrs and toolbarAttrs. Change those arrays together.
     */
    public static final int[] cardAttrs = {2130970282, 2130970283, 2130970286, 2130970302, 2130970303, 2130970305, 2130970309,
            2130970311};
    /**
     * Its id ending 305 also appears in cardAttrs and toolbarAttrs.
     */
    public static final int[] dialogAttrs = {2130970284, 2130970285, 2130970305, 2130970307, 2130970308};
    public static final int[] menuAttrs = {2130970290, 2130970299, 2130970301, 2130970306};
    public static final int[] switchAttrs = {2130970298};
    public static final int[] toolbarAttrs = {2130970286, 2130970302, 2130970305, 2130970309};
}
