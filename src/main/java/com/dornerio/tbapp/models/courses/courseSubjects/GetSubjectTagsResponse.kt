/*
 * Holds a subject tag response: server time, optional tag list, message and success flag.
 */
package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep

@Keep
data class GetSubjectTagsResponse(
    val curTime: String,
    val data: List<SubjectTag>?,
    val message: String,
    val success: Boolean
)
