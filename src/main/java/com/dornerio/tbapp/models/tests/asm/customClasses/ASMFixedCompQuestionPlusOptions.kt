package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.Option

/**
 * A fixed-page question with its options: the question text (empty when shown above), the
 * options, the option chosen, whether it is marked for review, its section and id.
 */
data class ASMFixedCompQuestionPlusOptions(
    val questionValue: String,
    val options: ArrayList<Option>,
    var attemptedOption: String,
    var marked: Boolean,
    val currentSection: Int,
    val questionId: String
) {
    val question: String
        get() = questionValue

    val isMarked: Boolean
        get() = marked

    val sectionNumber: Int
        get() = currentSection

    val optionsList: ArrayList<Option>
        get() = options
}
