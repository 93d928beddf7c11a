package com.dornerio.tbapp.models.galveVan

/** The row picked in a radio list: its id and title. */
data class SimpleRadioCallback(
    val id: String,
    val title: String
)
