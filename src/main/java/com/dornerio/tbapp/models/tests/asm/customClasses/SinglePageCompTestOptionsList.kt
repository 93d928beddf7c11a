package com.dornerio.tbapp.models.tests.asm.customClasses

import com.dornerio.tbapp.models.tests.asm.Option

/** The options of a single-page question, the option chosen, the review mark, section and id. */
data class SinglePageCompTestOptionsList(
    val options: ArrayList<Option>,
    var attemptedOption: String,
    var marked: Boolean,
    val currentSection: Int,
    val questionId: String
) {
    val optionList: ArrayList<Option>
        get() = options

    val isMarked: Boolean
        get() = marked

    val sectionNumber: Int
        get() = currentSection
}
