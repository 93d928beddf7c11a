package com.dornerio.tbapp.models.params

/** Opens an image full screen. */
data class ZoomImageParam(
    val imageLink: String
)
