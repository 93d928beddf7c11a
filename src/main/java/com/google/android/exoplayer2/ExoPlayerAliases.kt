// Minified name of ExoPlayer's PlaybackParameters joined to the real class.
package com.google.android.exoplayer2

typealias o1_2 = PlaybackParameters
