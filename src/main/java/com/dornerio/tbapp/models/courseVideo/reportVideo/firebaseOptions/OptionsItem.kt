package com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions

/**
 * One reason the student can pick when reporting a video, and whether it is the picked one. A
 * copy with [checked] set is posted on the EventBus when the student picks it.
 */
data class OptionsItem(
    val option: String,
    val checked: Boolean = false
)
