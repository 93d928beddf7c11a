// Minified name of ExoPlayer's DrmSessionManager joined to the real class.
package com.google.android.exoplayer2.drm

typealias l_2 = DrmSessionManager
