package com.dornerio.tbapp.models.savedItems

/** A subject tile above the saved items: the subject, its count and what kind of items. */
data class SubjectGridItem(
    val subjectId: String,
    val title: String,
    val subtitle: String,
    val itemType: String,
    val count: Int?
) {
    val id: String get() = subjectId
    val subTitle: String get() = subtitle
}
