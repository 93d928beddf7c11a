package com.dornerio.tbapp.models.dnd

/** A chapter shown in the doubt filter's search results together with the subject it belongs to. */
data class ChapterOnly(
    val subjectItem: DoubtSubjectItem,
    val chapterItem: DoubtChapterItem
) {
    /** A new holder for the same subject and chapter items. */
    fun clone(): ChapterOnly = copy()
}
