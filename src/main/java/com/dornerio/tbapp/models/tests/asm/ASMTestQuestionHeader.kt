package com.dornerio.tbapp.models.tests.asm

/**
 * The header row of an ASM question: its id, its number in the section, its position as
 * "s~<section>~q~<question>", whether it is marked for review, the option chosen and the section.
 */
data class ASMTestQuestionHeader(
    val questionId: String,
    val questionNumber: String,
    val formattedCurrentQuestion: String,
    var marked: Boolean,
    var attemptedOption: String,
    val sectionNumber: Int
) {
    var isMarked: Boolean
        get() = marked
        @JvmName("setIsMarked")
        set(value) {
            marked = value
        }
}
