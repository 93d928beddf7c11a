package com.dornerio.tbapp.models.galveVan.components

/** A section title row in the study landing lists. */
data class LandingScreenTitle(
    val title: String
)
