package com.dornerio.tbapp.models.courseVideo

/** The description row under a video. */
data class AddDescriptionItem(
    val description: String?
)
