package app.text2

internal class DelimiterSearch(
    private val delimiters: List<String>,
) : (CharSequence, Int) -> Pair<Int, Int>? {

    /**
     * Returns the match start and the delimiter length, or null when no delimiter occurs at or
     * after position.
     */
    override fun invoke(original: CharSequence, position: Int): Pair<Int, Int>? {
        val (index, delimiter) = if (delimiters.size == 1) {
            val delimiter = delimiters.single()
            val index = original.indexOf(delimiter, position)
            if (index < 0) return null
            index to delimiter
        } else {
            findAny(original, position) ?: return null
        }
        return index to delimiter.length
    }

    private inline fun findAny(original: CharSequence, position: Int): Pair<Int, String>? {
        val startPosition = position.takeIf { it >= 0 } ?: 0
        for (i in startPosition..original.length) {
            // At each index the first listed delimiter wins, so a longer delimiter must come
            // before its prefix, e.g. "ab" before "a".
            delimiters.firstOrNull { original.regionMatches(i, it, 0, it.length) }
                ?.let { return i to it }
        }
        return null
    }
}
