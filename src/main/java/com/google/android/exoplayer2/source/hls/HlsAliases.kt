// Minified HlsMediaSource.Factory member joined to the real one (read from the video player
// screen's ExoVideoPlayer, which builds its stream source from a MediaItem with it).
package com.google.android.exoplayer2.source.hls

import com.google.android.exoplayer2.MediaItem

/** HlsMediaSource.Factory.createMediaSource(MediaItem) */
fun HlsMediaSource.Factory.a(mediaItem: MediaItem): HlsMediaSource = createMediaSource(mediaItem)
