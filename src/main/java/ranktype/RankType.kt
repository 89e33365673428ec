package ranktype

/** Which gift rank a list shows; key is the rank "type" the gift API is queried with. */
enum class RankType(val key: String) {
    Charm("1"),
    Wealth("2"),
}
