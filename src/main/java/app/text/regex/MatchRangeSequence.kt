/*
 * Splits an input into ranges lazily. Each step asks getNextMatch for the next delimiter, as an
 * (index, length) pair found from the search position. It yields the range from the previous
 * delimiter's end up to that index. The iterator caches one computed range, so hasNext and next
 * can be called in any mix. When no match is left or the limit is reached, the rest of the input
 * is the final range.
 */
package app.text.regex

/**
 * A `Sequence` that returns ranges for substrings of character sequence, separated by delimiters.
 */
class MatchRangeSequence(
        private val input: CharSequence,
        private val start: Int,
        private val limit: Int,
        private val getNextMatch: CharSequence.(currentIndex: Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        private var nextItem: IntRange? = null
        private var counter: Int = 0
        private var nextSearchIndex: Int = start.coerceIn(0, input.length)
        private var nextStartIndex: Int = nextSearchIndex

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            }
            else {
                // counter only advances when limit > 0. With limit 2, the first call splits and
                // the second returns the remainder, so at most limit ranges come out. A search
                // index past the end arises after an empty match at the last position.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = nextStartIndex..input.lastIndex
                    nextSearchIndex = -1
                    }
                else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = nextStartIndex..input.lastIndex
                        nextSearchIndex = -1
                        }
                    else {
                        val previousStartIndex = nextStartIndex
                        val (index, length) = match
                        // For "a,b" with a comma matcher, match (1,1) yields 0..0, then no match
                        // yields 2..2.
                        nextItem = previousStartIndex until index
                        nextStartIndex = index + length
                        // An empty match would be found again at the same place, so the search
                        // steps one past it while the next range still starts at the match.
                        nextSearchIndex = nextStartIndex + (if (length == 0) 1 else 0)
                      }
                  }

                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
