package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/** A chapter row of the strengths card, open (isExpanded) or closed. */
data class ChapterDetailsItem(
    val chapterName: String,
    val isExpanded: Boolean,
    val correctPercentage: Int
)
