package com.dornerio.tbapp.models.tests.asm.customClasses

/** A passage or question text on a single-page section: its HTML with images corrected, and as sent. */
data class CompTestQuestion(
    val question: String,
    val rawData: String
)
