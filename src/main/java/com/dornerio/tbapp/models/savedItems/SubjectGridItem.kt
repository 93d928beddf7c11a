package com.dornerio.tbapp.models.savedItems

/** A subject tile above the saved items: the subject, its count and what kind of items. */
data class SubjectGridItem(
    val subjectId: String,
    val title: String,
    var subtitle: String,
    val itemType: String,
    var count: Int?
) {
    val id: String get() = subjectId
    var subTitle: String
        get() = subtitle
        set(value) { subtitle = value }
}
