package com.dornerio.tbapp.models.courseVideo.notes.models

/** Posted when the screenshot action is used (or closed). */
data class ScreenShotClicked(
    val clicked: Boolean
)
