package com.dornerio.tbapp.models.galveVan.components

/** The search bar row of a landing page; hint is its placeholder text. */
data class LandingScreenSearch(
    val hint: String,
    val viewType: Int = 0,
    val type: Int = 0,
    val id: String = "",
    val action: Int = 0
)
