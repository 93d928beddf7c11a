package com.dornerio.tbapp.models.courseVideo.notes.models

/** The "download notes" row of a video's notes. */
data class DownloadNotes(
    val title: String
)
