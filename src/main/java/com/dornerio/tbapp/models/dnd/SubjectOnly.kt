package com.dornerio.tbapp.models.dnd

/** A subject shown without its chapters in the doubt filter. */
data class SubjectOnly(
    val subjectItem: DoubtSubjectItem
)
