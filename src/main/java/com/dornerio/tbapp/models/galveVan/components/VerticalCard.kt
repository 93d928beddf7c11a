package com.dornerio.tbapp.models.galveVan.components

/**
 * A lesson card of a chapter. It is built with the card's own names (cardId, cardTitle, ...) and
 * read by the view holder under the short ones (id, title, ...) declared in the body.
 */
data class VerticalCard(
    val cardId: String = "",
    val sectionId: String = "",
    val chapterId: String = "",
    val subjectId: String = "",
    val cardTitle: String = "",
    val cardSubTitle: String = "",
    val thumbnail: String = "",
    val progress: Int = 0,
    val cardCampaign: String = "",
    val origin: String = "",
    var action: String = "",
    val actionScr: String = "",
    val screenName: String = "",
    val isFavourite: Boolean = false
) {
    val id: String get() = cardId
    val title: String get() = cardTitle
    val subTitle: String get() = cardSubTitle
    val icon: String get() = thumbnail
    val groupTitle: String get() = cardCampaign
    var type: String = origin
    var category: String = actionScr
    var screen: String = screenName
    var savedEntity: Boolean? = isFavourite
    var className: String = ""
    var examName: String = ""
    var searchId: String = ""
    var searchTerm: String = ""
}
