/*
 * Carries a video's URL, hosting medium, optional m3u8 value and ytid as a Parcelable, so it can
 * be passed in Android bundles.
 */
package com.dornerio.tbapp.models.videoPlayer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoPlayerBundle(var url: String,
                             var hostingMedium: String,
                             var m3u8: String = "",
                             var ytid: String) : Parcelable
