package com.dornerio.tbapp.ca_module.model

/**
 * What the read-aloud player is on: the position of the note in the pager, its title (shown in the
 * playback notification) and whether it is playing.
 */
data class MediaPlayerData(
    val position: Int,
    val title: String?,
    val isPlaying: Boolean
)
