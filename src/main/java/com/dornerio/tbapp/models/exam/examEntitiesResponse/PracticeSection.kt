package com.dornerio.tbapp.models.exam.examEntitiesResponse

import com.dornerio.tbapp.models.exam.Details

/**
 * A practice subject on the exam screen: the exam's details (its course id and title), the
 * subject's title and the number of chapters it has.
 */
data class PracticeSection(
    val details: Details,
    val title: String,
    val chapterCount: String?
)
