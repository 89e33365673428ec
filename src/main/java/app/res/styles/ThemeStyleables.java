/*
 * Holds constant attribute id arrays. Each lists its ids in ascending order, with the small ids
 * before the large ones, and that order should be kept when editing.
 */
package app.res.styles;

public final class ThemeStyleables {
    public static final int[] frameAttrs = {16843173, 16843551, 16844359, 2130968630, 2130969399};
    public static final int[] paddingAttrs = {2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257};
    public static final int[] buttonAttrs = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969249, 2130969258, 2130969259,
            2130969260, 2130970241};
    public static final int[] layoutAttrs = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
            16844048, 16844049, 16844050, 16844051};
    /**
     * Its first id is also the first id of frameAttrs.
     */
    public static final int[] colorAttrs = {16843173, 16844052};
}
