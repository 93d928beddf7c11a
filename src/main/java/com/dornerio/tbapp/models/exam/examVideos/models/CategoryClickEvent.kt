package com.dornerio.tbapp.models.exam.examVideos.models

/** Posted when a video category of an exam is tapped. */
data class CategoryClickEvent(
    val id: String,
    val name: String
)
