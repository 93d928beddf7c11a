package com.dornerio.tbapp.models.tests.attempt

/**
 * A question's row in the attempt's question list: its section, id, review mark, options marked,
 * text, type label ("Numerical Type" ...), number, index in the list, and whether it is answered,
 * visited and the one shown. The row holder reads these under the names below.
 */
data class TestAttemptListViewItem(
    val section: Int,
    val quesId: String,
    val isMarked: Boolean,
    val markedOptionIndices: ArrayList<String>,
    val question: String,
    val quesType: String,
    val quesNum: Int,
    val secNum: Int,
    val isResponseMarked: Boolean,
    val isAttempted: Boolean,
    val isSelected: Boolean
) {
    val questionId: String
        get() = quesId

    val questionNumber: Int
        get() = quesNum

    val questionDesc: String
        get() = question

    val questionTag: String
        get() = quesType

    val questionIndex: Int
        get() = secNum

    val questionAnswered: Boolean
        get() = isResponseMarked

    val questionAttempted: Boolean
        get() = isAttempted

    val isCurrentQuestion: Boolean
        get() = isSelected
}
