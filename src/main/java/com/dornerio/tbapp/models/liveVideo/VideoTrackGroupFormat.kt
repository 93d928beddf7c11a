package com.dornerio.tbapp.models.liveVideo

/** A video track picked from the player's track group: its index in the group and its height in pixels. */
data class VideoTrackGroupFormat(
    var trackIndex: Int = 0,
    var videoHeight: Int = 0
)
