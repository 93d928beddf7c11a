package com.dornerio.tbapp.models.tests.attempt

/** The question text row of a question in the attempt list, and whether it takes several answers. */
data class GenericQuestionData(
    var value: String,
    private val multipleCorrect: Boolean = false
) {
    fun isMAMCQ(): Boolean = multipleCorrect
}
