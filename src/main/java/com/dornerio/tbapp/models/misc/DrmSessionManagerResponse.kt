package com.dornerio.tbapp.models.misc

/**
 * What the download repository learns from a DRM video's manifest before the download is
 * offered: its duration (read as the bit rate the size estimate uses) and the video's id.
 */
data class DrmSessionManagerResponse(
    val bitRate: Double,
    val videoId: String
)
