package com.dornerio.tbapp.models.tests.asm.customClasses

import androidx.annotation.StringRes

/**
 * A heading in an ASM test page: a title string resource, an optional subtitle (0 for none) and,
 * for a comprehension, the section shown and the range of its questions, which fill the title's
 * {currentComp}, {from} and {to}. The holder reads these three as currentComp, skip and limit;
 * currentComp is -1 when the title has no placeholders.
 */
data class ASMTestTitle(
    @StringRes val title: Int,
    @StringRes val subTitle: Int = 0,
    val showSectionProgress: Int = -1,
    val showQuestionRangeStartFrom: Int = 0,
    val showQuestionRangeEndTo: Int = 0
) {
    val currentComp: Int
        get() = showSectionProgress

    val skip: Int
        get() = showQuestionRangeStartFrom

    val limit: Int
        get() = showQuestionRangeEndTo
}
