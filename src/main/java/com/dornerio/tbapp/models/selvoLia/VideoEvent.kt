package com.dornerio.tbapp.models.selvoLia

/** The student's progress in a video module: how far it was watched, in milliseconds. */
data class VideoEvent(
    var watchProgress: Long?
)
