// Minified names of ExoPlayer 2 media source classes (com.google.android.exoplayer2.source) joined
// to the real library.
package db

typealias c0_2 = com.google.android.exoplayer2.source.MediaSource
typealias g1_2 = com.google.android.exoplayer2.source.TrackGroup
typealias i1_2 = com.google.android.exoplayer2.source.TrackGroupArray
typealias k0_2 = com.google.android.exoplayer2.source.MediaSourceEventListener
typealias q = com.google.android.exoplayer2.source.DefaultMediaSourceFactory
