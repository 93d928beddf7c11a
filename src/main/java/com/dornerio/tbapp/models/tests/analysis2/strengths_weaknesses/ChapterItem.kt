package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

/** A chapter of a strength group with its question rows and the percentage answered right. */
data class ChapterItem(
    val chapterName: String,
    val questionsItem: List<Any>,
    val correctPercentage: Int
)
