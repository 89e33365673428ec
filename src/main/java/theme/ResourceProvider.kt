package theme

import android.content.Context

/**
 * The dark theme.
 */
class ResourceProvider(context: Context) : PaletteTheme(
    context,
    themeName = "dark",
    tint = 0xFF8E75FF.toInt(),
    texts = intArrayOf(
        0xFFF5F5F5.toInt(), 0xFFD2D2D8.toInt(), 0xFFACACB4.toInt(), 0xFF86868E.toInt(),
        0xFFFFFFFF.toInt(), 0xCCFFFFFF.toInt(), 0x99FFFFFF.toInt(),
    ),
    backgrounds = intArrayOf(0xFF121214.toInt(), 0xFF1C1C1F.toInt(), 0xFF26262A.toInt()),
    fills = intArrayOf(0xFF2A2A2F.toInt(), 0xFF35353B.toInt()),
    palette = intArrayOf(
        0xFFF5F5F5.toInt(), 0xFF75757D.toInt(), 0xFF0A0A0C.toInt(), 0xFFB3B3B8.toInt(),
        0xFF54545A.toInt(), 0xFF1C1C1F.toInt(), 0xFFDDDDDD.toInt(), 0xFF808088.toInt(),
    ),
    dangerColor = 0xFFFF5C5C.toInt(),
)
