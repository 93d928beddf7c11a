package com.dornerio.tbapp.models.galveVan.bundle

/** The subject groups to pick from, with the picker's title. */
data class GroupBundle(
    val title: String,
    val items: List<Any>
)
