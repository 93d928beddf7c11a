// Minified StyledPlayerView members joined to the real ones, read from the video player screen's
// ExoVideoPlayer: w when the player is set up, F once a stream is loaded.
package com.google.android.exoplayer2.ui

/** StyledPlayerView.hideController */
fun StyledPlayerView.w() = hideController()

/** StyledPlayerView.showController */
fun StyledPlayerView.F() = showController()
