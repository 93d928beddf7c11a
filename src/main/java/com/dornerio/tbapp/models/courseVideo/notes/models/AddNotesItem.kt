package com.dornerio.tbapp.models.courseVideo.notes.models

/** A note being added: text, or an image (its local path until uploaded, then its URL). */
data class AddNotesItem(
    var type: String = "text",
    var text: String = "",
    var offlineImagePath: String = "",
    var imageUrl: String = ""
)
