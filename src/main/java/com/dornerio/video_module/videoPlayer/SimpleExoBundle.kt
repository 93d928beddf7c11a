package com.dornerio.video_module.videoPlayer

import android.os.Parcelable
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import kotlinx.parcelize.Parcelize

/**
 * What the simple ExoPlayer screen plays, handed over under the key "video_player_bundle_new":
 * the course (parentId) and its type, the lesson, the video, the screen attributes for the player
 * events, and the player flags. The callers pass it positionally in this order.
 */
@Parcelize
data class SimpleExoBundle(
    val parentId: String,
    val parentType: String,
    val lessonId: String,
    val videoId: String,
    val playerEvent: CourseVideoScreenAttributes?,
    val reportIcon: Boolean,
    val fullScreenIcon: Boolean,
    val showTimer: Boolean,
    val continueIdDisabled: Boolean = false,
    val handleInPiP: Boolean = false
) : Parcelable
