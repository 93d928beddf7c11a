// Minified name of ExoPlayer's PlaybackParameters joined to the real class.
package com.google.android.exoplayer2

typealias o1_2 = PlaybackParameters

// MediaItem.Builder members, read from their uses: k takes the media Uri, g the MIME type string
// ("application/dash+xml", "application/x-mpegURL").
/** MediaItem.Builder.setUri(Uri) */
fun MediaItem.Builder.k(uri: android.net.Uri): MediaItem.Builder = setUri(uri)

/** MediaItem.Builder.setMimeType */
fun MediaItem.Builder.g(mimeType: String?): MediaItem.Builder = setMimeType(mimeType)

// Player, ExoPlayer.Builder and DefaultLoadControl.Builder members of the video player screen's
// ExoVideoPlayer, read from their uses there.
/** ExoPlayer.Builder.setTrackSelector */
fun ExoPlayer.Builder.u(trackSelector: com.google.android.exoplayer2.trackselection.TrackSelector): ExoPlayer.Builder =
    setTrackSelector(trackSelector)

/** ExoPlayer.Builder.setLoadControl */
fun ExoPlayer.Builder.r(loadControl: LoadControl): ExoPlayer.Builder = setLoadControl(loadControl)

/** ExoPlayer.Builder.build */
fun ExoPlayer.Builder.i(): ExoPlayer = build()

/** DefaultLoadControl.Builder.setBufferDurationsMs(min, max, for playback, for playback after rebuffer) */
fun DefaultLoadControl.Builder.b(minBufferMs: Int, maxBufferMs: Int, bufferForPlaybackMs: Int, bufferForPlaybackAfterRebufferMs: Int): DefaultLoadControl.Builder =
    setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)

/** DefaultLoadControl.Builder.build */
fun DefaultLoadControl.Builder.a(): DefaultLoadControl = build()

/** Player.addListener */
fun Player.P(listener: Player.Listener) = addListener(listener)

/** Player.getCurrentMediaItem (null when nothing is loaded) */
fun Player.a(): MediaItem? = currentMediaItem

/** Player.getCurrentMediaItemIndex */
fun Player.S(): Int = currentMediaItemIndex

/** Player.getCurrentPosition */
fun Player.a0(): Long = currentPosition

/** Player.getDuration */
fun Player.b(): Long = duration

/** Player.seekTo(mediaItemIndex, positionMs) */
fun Player.C(mediaItemIndex: Int, positionMs: Long) = seekTo(mediaItemIndex, positionMs)

/** Player.setPlayWhenReady */
fun Player.p(playWhenReady: Boolean) { this.playWhenReady = playWhenReady }

/** ExoPlayer.setMediaSource(mediaSource, resetPosition) */
fun ExoPlayer.d(mediaSource: com.google.android.exoplayer2.source.MediaSource, resetPosition: Boolean) =
    setMediaSource(mediaSource, resetPosition)
