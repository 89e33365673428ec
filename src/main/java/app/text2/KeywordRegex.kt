package app.text2

/** A compiled pattern whose matches give their text and index range (last index inclusive). */
class KeywordRegex(pattern: String) {
    private val regex = Regex(pattern)

    /** One match: [segment] runs from the first to the last matched index. */
    class Match(val segment: IntRange, val value: String)

    /** Every match in [input], left to right, found lazily. */
    fun find(input: CharSequence): Sequence<Match> = regex.findAll(input).map { Match(it.range, it.value) }

    companion object {
        /** The first match in [text], or null. */
        @JvmStatic
        fun findMatch(regex: KeywordRegex, text: CharSequence): Match? =
            regex.regex.find(text)?.let { Match(it.range, it.value) }
    }
}
