package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The activity a course module leads to next (a lesson, video, quiz, practice, test or notes), as
 * the module-details and next-module replies carry it. sameLesson marks a next activity inside the
 * same (masterclass) lesson.
 */
@Keep
data class NextActivity(
    @SerializedName("allowGoal")
    val allowGoal: Boolean = false,
    @SerializedName("isActive")
    val isActive: Boolean = false,
    @SerializedName("contextItemIds")
    val contextItemIds: List<String>? = null,
    @SerializedName("accessAllowed")
    val accessAllowed: Boolean = false,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("context")
    val context: String? = null,
    @SerializedName("availableFrom")
    var availableFrom: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("isLinearEnabled")
    val isLinearEnabled: Boolean = false,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("claimUrl")
    val claimUrl: String? = null,
    @SerializedName("discussionCount")
    val discussionCount: Int = 0,
    @SerializedName("curTime")
    var curTime: String = "",
    @SerializedName("sameLesson")
    var sameLesson: Boolean = false,
    @SerializedName("isDemoClass")
    val isDemoClass: Boolean = false
) {
    val isSameLesson: Boolean
        get() = sameLesson
}
