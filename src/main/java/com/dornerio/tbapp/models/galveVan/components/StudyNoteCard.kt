package com.dornerio.tbapp.models.galveVan.components

/**
 * A notes card of a chapter. It is built with the card's own names (cardId, cardTitle, ...) and
 * read by the view holder under the short ones (id, title, ...) declared in the body.
 */
data class StudyNoteCard(
    val cardId: String = "",
    val sectionId: String = "",
    val subjectId: String = "",
    val chapterId: String = "",
    val cardTitle: String = "",
    val cardSubTitle: String = "",
    var action: String = "",
    val titleAction: String = "",
    val actionType: String = "",
    val screenName: String = "",
    val isFavourite: Boolean = false,
    var isCompleted: Boolean? = false,
    val studentImages: List<String>? = null,
    var isSuper: Boolean = false
) {
    val id: String get() = cardId
    val title: String get() = cardTitle
    val subTitle: String get() = cardSubTitle
    var type: String = titleAction
    var category: String = actionType
    var screen: String = screenName
    var savedEntity: Boolean? = isFavourite
    var searchId: String = ""
    var searchTerm: String = ""
    var className: String = ""
    var examName: String = ""
}
