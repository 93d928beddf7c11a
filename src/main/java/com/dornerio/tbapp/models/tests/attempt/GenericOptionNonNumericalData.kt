package com.dornerio.tbapp.models.tests.attempt

import com.dornerio.tbapp.models.tests.asm.Option

/**
 * The options of a question that is not numerical, in the attempt list: the question text, its
 * options, its section, the options marked, its id, whether it is single or multiple correct, and
 * whether the options are locked.
 */
data class GenericOptionNonNumericalData(
    val value: String,
    var options: MutableList<Option>,
    val sectionNumber: Int,
    var markedOption: ArrayList<String>,
    val questionId: String,
    val isMCQ: Boolean,
    val isMAMCQ: Boolean,
    var isLocked: Boolean
) {
    /** Set when the question text and options were replaced by another language's. */
    var langChanged = false
    var question = ""
}
