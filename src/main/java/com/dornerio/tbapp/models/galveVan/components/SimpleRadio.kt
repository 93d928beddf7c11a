package com.dornerio.tbapp.models.galveVan.components

/** A selectable row (e.g. an exam or a language) with a title and a subtitle. */
data class SimpleRadio(
    val id: String,
    val title: String,
    val subtitle: String,
    var isSelected: Boolean = false
)
