package com.dornerio.tbapp.models.galveVan.components

/** A section title of a search result list; position is the section's tab, type its content. */
data class LandingScreenTitleWithPosition(
    val title: String,
    val position: Int,
    val type: String = ""
)
