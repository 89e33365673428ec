package duration

/**
 * Converts the given time duration value from the specified [sourceUnit] to the specified [targetUnit].
 *
 * Conversions from finer to coarser granularities truncate, so lose precision.
 * For example, converting `999.milliseconds()` to seconds results in `0`.
 * Conversions from coarser to finer granularities with arguments that would numerically overflow saturate to [Long.MIN_VALUE] if negative or [Long.MAX_VALUE] if positive.
 *
 * [targetUnit] 返回制定的时长
 */
internal fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
    // TimeUnit.convert truncates toward zero, so 1500 ms gives 1 s and -1500 ms gives -1 s. It
    // saturates on overflow.
    return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
}
