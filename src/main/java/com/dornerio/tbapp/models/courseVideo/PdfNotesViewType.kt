package com.dornerio.tbapp.models.courseVideo

/** A PDF of notes attached to a video. */
data class PdfNotesViewType(
    var title: String = "",
    var url: String = "",
    var language: String = ""
)
