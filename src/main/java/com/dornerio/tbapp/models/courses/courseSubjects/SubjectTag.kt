/*
 * Describes one subject tag with its subject id, name and count.
 */
package com.dornerio.tbapp.models.courses.courseSubjects

import androidx.annotation.Keep

@Keep
data class SubjectTag(
    val count: Int,
    val subjectId: String,
    val subjectName: String
)
