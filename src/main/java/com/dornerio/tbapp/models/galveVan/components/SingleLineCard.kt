package com.dornerio.tbapp.models.galveVan.components

/** A one-line topic card of a chapter; it is read as (title, position). */
data class SingleLineCard(
    val cardId: String = "",
    val cardTitle: String = "",
    val position: Int = 0
) {
    val title: String get() = cardTitle
}
