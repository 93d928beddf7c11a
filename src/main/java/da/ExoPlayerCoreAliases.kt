// Minified names of ExoPlayer 2 core classes (com.google.android.exoplayer2) joined to the real library.
package da

typealias b_2 = com.google.android.exoplayer2.DefaultLoadControl
typealias h0_2 = com.google.android.exoplayer2.RenderersFactory
typealias v = com.google.android.exoplayer2.LoadControl
