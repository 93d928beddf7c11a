package com.dornerio.tbapp.models.selvoLia.subjectFilter

/** A chip of the subject filter row; subjectId "-1" is the "all subjects" chip. */
data class SubjectFilterItemViewType(
    var courseId: String? = null,
    var subjectId: String? = null,
    var subjectName: String? = null,
    var selected: Boolean = false,
    var count: Int = 0
) {
    val isSelected: Boolean
        get() = selected
}
