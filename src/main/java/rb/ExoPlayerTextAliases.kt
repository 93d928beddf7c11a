// Minified name of ExoPlayer 2's CueGroup (com.google.android.exoplayer2.text) joined to the real class.
package rb

typealias e_2 = com.google.android.exoplayer2.text.CueGroup
