package theme

import android.content.Context

/**
 * The light theme.
 */
class ThemeColorProvider(context: Context) : PaletteTheme(
    context,
    themeName = "light",
    tint = 0xFF7B5CFA.toInt(),
    texts = intArrayOf(
        0xFF1A1A1A.toInt(), 0xFF2E2E34.toInt(), 0xFF44444C.toInt(), 0xFF8E8E96.toInt(),
        0xFFFFFFFF.toInt(), 0xCCFFFFFF.toInt(), 0x99FFFFFF.toInt(),
    ),
    backgrounds = intArrayOf(0xFFFFFFFF.toInt(), 0xFFF6F6F8.toInt(), 0xFFEDEDF0.toInt()),
    fills = intArrayOf(0xFFEAEAEF.toInt(), 0xFFDEDEE4.toInt()),
    palette = intArrayOf(
        0xFF1A1A1A.toInt(), 0xFF7E7E88.toInt(), 0xFFF4F4F7.toInt(), 0xFF5C5C66.toInt(),
        0xFFA0A0A8.toInt(), 0xFFF2F2F5.toInt(), 0xFF333333.toInt(), 0xFF999999.toInt(),
    ),
    dangerColor = 0xFFF04848.toInt(),
)
