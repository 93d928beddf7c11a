package com.dornerio.tbapp.models.tests.attempt

/**
 * A question's cell in the test attempt's question grid: its number, whether it has an answer
 * (isMarked), was visited (isAttempted), is marked for review (isBookmarked) or is the one shown
 * (isSelected), and its index in the grid (secNum). The grid holder reads these under the names
 * below.
 */
data class TestAttemptGridViewItem(
    val quesId: String,
    val quesNum: String,
    val isMarked: Boolean,
    val isBookmarked: Boolean,
    val secNum: Int,
    val isAttempted: Boolean,
    val isSelected: Boolean
) {
    val questionId: String
        get() = quesId

    val questionNo: String
        get() = quesNum

    val questionAnswered: Boolean
        get() = isMarked

    val questionAttempted: Boolean
        get() = isAttempted

    val isMarkedForReview: Boolean
        get() = isBookmarked

    val isCurrentQuestion: Boolean
        get() = isSelected

    val questionIndex: Int
        get() = secNum
}
