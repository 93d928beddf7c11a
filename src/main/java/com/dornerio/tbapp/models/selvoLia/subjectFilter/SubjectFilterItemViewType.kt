package com.dornerio.tbapp.models.selvoLia.subjectFilter

import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.Count

/** A chip of the subject filter row; subjectId "-1" is the "all subjects" chip. */
data class SubjectFilterItemViewType(
    var courseId: String? = null,
    var subjectId: String? = null,
    var subjectName: String? = null,
    var selected: Boolean = false,
    var count: Count? = null
) {
    val isSelected: Boolean
        get() = selected
}
