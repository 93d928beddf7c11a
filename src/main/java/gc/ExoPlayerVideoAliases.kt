// Minified name of ExoPlayer 2's VideoSize (com.google.android.exoplayer2.video) joined to the real class.
package gc

typealias t = com.google.android.exoplayer2.video.VideoSize
