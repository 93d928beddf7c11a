/*
 * Carries the details of one video start as a Parcelable data class, so it can be passed in a
 * Bundle or Intent; only videoDuration can change after construction, and it may be null.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VideoStartAttributes(
    val videoName : String,
    val videoId : String,
    val videoType : String,
    var videoDuration : Long?,
    val screen : String,
    val targetId: String,
    val target : String,
    val module : String,
    val category : String = "Free Video",
    val position : Int = 0
): Parcelable {

}
