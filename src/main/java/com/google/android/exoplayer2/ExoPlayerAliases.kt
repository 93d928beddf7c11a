// Minified name of ExoPlayer's PlaybackParameters joined to the real class.
package com.google.android.exoplayer2

typealias o1_2 = PlaybackParameters

// MediaItem.Builder members, read from their uses: k takes the media Uri, g the MIME type string
// ("application/dash+xml", "application/x-mpegURL").
/** MediaItem.Builder.setUri(Uri) */
fun MediaItem.Builder.k(uri: android.net.Uri): MediaItem.Builder = setUri(uri)

/** MediaItem.Builder.setMimeType */
fun MediaItem.Builder.g(mimeType: String?): MediaItem.Builder = setMimeType(mimeType)
