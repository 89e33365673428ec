package app.push

/** Small float helpers for colour blending and dragging a scaled view. */
object MathUtils {
    /** base plus the step from start to end scaled by fraction: base + (end - start) * fraction. */
    @JvmStatic
    fun interpolate(end: Float, start: Float, fraction: Float, base: Float): Float =
        base + (end - start) * fraction

    /**
     * The view's next translation while it is dragged: touch positions are in the view's own
     * (scaled) coordinates, so the finger's move from start is scaled before it is added.
     */
    @JvmStatic
    fun clampDrag(position: Float, start: Float, scale: Float, translation: Float): Float =
        translation + (position - start) * scale
}
