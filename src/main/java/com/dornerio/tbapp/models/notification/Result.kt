package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a payload missing any key still parses; callers must handle null for
 * each. SerializedName gives the JSON key.
 */
@Keep
data class Result(
    @field:SerializedName("activities")
    val activities: List<Activity_>?,
    @field:SerializedName("activity_count")
    val activityCount: Int?,
    @field:SerializedName("actor_count")
    val actorCount: Int?,
    @field:SerializedName("group")
    val group: String?,
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("is_read")
    val isRead: Boolean?,
    @field:SerializedName("is_seen")
    val isSeen: Boolean?,
    @field:SerializedName("verb")
    val verb: String?
)
