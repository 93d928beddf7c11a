package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.ColorRes
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student on a live class quiz leaderboard: rank, name, picture, correct answers (cc), average
 * and total time in milliseconds (at, tt). The badge colour and the display flags are set on the
 * device.
 */
@Keep
data class Ranker(
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("cc")
    val cc: Int,
    @SerializedName("at")
    val at: Double,
    @SerializedName("tt")
    val tt: Double?,
    @SerializedName("sid")
    val sid: String? = null,
    @ColorRes
    val color: Int = android.R.color.transparent,
    val isCenter: Boolean = false,
    /** Whether this entry is the student's own, set on the device. */
    val isMine: Boolean = false
) {
    @ColorRes
    var badgeColor: Int = android.R.color.transparent
    var showBigImageForRanker: Boolean = false
    var woahIaminTopRanker: Boolean = false
}
