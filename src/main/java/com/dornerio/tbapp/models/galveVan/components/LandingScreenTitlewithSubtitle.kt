package com.dornerio.tbapp.models.galveVan.components

/** A section title row with a second line under it in the study landing lists. */
data class LandingScreenTitlewithSubtitle(
    val title: String = "",
    val subtitle: String = ""
)
