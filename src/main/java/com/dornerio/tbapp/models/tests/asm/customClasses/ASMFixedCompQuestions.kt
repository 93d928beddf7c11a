package com.dornerio.tbapp.models.tests.asm.customClasses

/** A question's text on a fixed-page comprehension: the image found in it and its HTML. */
data class ASMFixedCompQuestions(
    val imageUrl: String,
    val rawData: String
)
