package duration

// Raw value of a millisecond duration: the value shifted left with the low bit set
fun ofMillis(value: Long): Duration = Duration((value shl 1) + 1)

fun ofInt(value: Int, unit: DurationUnit): Duration {
    val lvalue = value.toLong()
    return if (unit <= DurationUnit.SECONDS) {
        // the nanoseconds fit into Long when converting from Int with a unit up to seconds
        val nano = convertDurationUnit(lvalue, sourceUnit = unit, targetUnit = DurationUnit.NANOSECONDS)
        // Raw value of a nanosecond duration: the value shifted left with the low bit clear
        Duration(nano shl 1)
    } else {
        ofLong(lvalue, unit)
    }
}

fun ofLong(value: Long, unit: DurationUnit): Duration {
    val nanos = DurationUnit.NANOSECONDS
    // Values within this bound keep nanosecond precision, for example 5 seconds becomes raw
    // 10_000_000_000.
    val maxNsInUnit = convertDurationUnit(4611686018426999999L, nanos, unit)

    return if (value in -maxNsInUnit..maxNsInUnit) {
        val nano = convertDurationUnit(value, unit, nanos)
        Duration(nano shl 1)
    } else {
        val milli = DurationUnit.MILLISECONDS
        // Clamping keeps (millis shl 1) + 1 within Long.
        val millis = convertDurationUnit(value, unit, milli).coerceIn(-4611686018427387903L, 4611686018427387903L)
        ofMillis(millis)
    }
}
