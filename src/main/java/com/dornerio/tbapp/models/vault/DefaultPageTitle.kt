package com.dornerio.tbapp.models.vault

/** The title row of a saved-items page. */
data class DefaultPageTitle(
    val title: String
)
