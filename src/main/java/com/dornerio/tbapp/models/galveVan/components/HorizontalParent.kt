package com.dornerio.tbapp.models.galveVan.components

/** A horizontal row of lesson cards. */
data class HorizontalParent(
    var lessonProperties: List<Any> = ArrayList()
)
