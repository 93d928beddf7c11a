/*
 * Turns a zero-based question index into a one-based number, counted from the start of its own
 * segment when activeIndex is set. Each array entry is the length of one consecutive segment.
 */
package app.test

object QuestionIndexer {

    fun adjustIndex(routingSegments: IntArray?, activeIndex: Boolean, baseIndex: Int): Int {
        var index = baseIndex
        if (activeIndex) {
            // Example: with segments [3, 4] and baseIndex 4, position 5 lies in the second
            // segment, which starts at 3, so the result is 4 - 3 + 1 = 2.
            index -= if (routingSegments != null) findBoundaryIndex(routingSegments, index + 1) else 0
        }
        return index + 1
    }

    // Returns the start offset of the segment that contains currentIndex, or the total if none does
    private fun findBoundaryIndex(routingSegments: IntArray, currentIndex: Int): Int {
        var sum = 0
        for (value in routingSegments) {
            val total = sum + value
            if (isInRange(sum, total, currentIndex)) {
                return sum
            }
            sum = total
        }
        return sum
    }

    private fun isInRange(start: Int, end: Int, target: Int): Boolean {
        return start + 1 <= target && target <= end
    }

}
