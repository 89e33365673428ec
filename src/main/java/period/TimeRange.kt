package period

/** The period of a gift rank; value is the "time_type" the gift API is queried with. */
enum class TimeRange(val value: String) {
    Day("1"),
    Week("2"),
    Month("3"),
}
