package com.dornerio.tbapp.models.galveVan.components

/** The heading row at the top of the study landing screen. */
data class LandingScreenHeader(
    val title: String
)
