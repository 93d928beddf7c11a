// Minified member of ExoPlayer's DownloadManager joined to the real one.
package com.google.android.exoplayer2.offline

/** DownloadManager.addListener (read from its use: the tracker's listener, added at start) */
fun DownloadManager.d(listener: DownloadManager.Listener) = addListener(listener)
