package com.dornerio.tbapp.models.dnd

/** A subject shown without its chapters in the doubt filter. */
data class SubjectOnly(
    val subjectItem: DoubtSubjectItem
) {
    /** A new holder for the same subject item. */
    fun clone(): SubjectOnly = copy()
}
