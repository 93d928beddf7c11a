package com.dornerio.tbapp.models.notification

import androidx.annotation.Keep

import bg.c_2

/**
 * Every field is nullable, so a payload missing any key still parses; callers must handle null for
 * each. c_2 gives the JSON key.
 */
@Keep
data class Result(
    @field:c_2("activities")
    val activities: List<Activity_>?,
    @field:c_2("activity_count")
    val activityCount: Int?,
    @field:c_2("actor_count")
    val actorCount: Int?,
    @field:c_2("group")
    val group: String?,
    @field:c_2("id")
    val id: String?,
    @field:c_2("is_read")
    val isRead: Boolean?,
    @field:c_2("is_seen")
    val isSeen: Boolean?,
    @field:c_2("verb")
    val verb: String?
)
