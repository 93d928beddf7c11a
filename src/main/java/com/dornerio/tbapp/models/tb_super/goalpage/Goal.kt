/*
 * Models a goal parsed by Gson, mapping the JSON keys "_id" and "properties" onto goalId and
 * goalProperties.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories

@Keep
data class Goal(
    @field:SerializedName("_id")
    val goalId: String,
    val stats: GoalStats,
    @field:SerializedName("properties")
    val goalProperties: GoalProperties?,
    @field:SerializedName("studentStories")
    var studentStories: ArrayList<StudentStories>? = null,
    val isEnrolled: Boolean = false,
    val isSubscribed: Boolean = false
)
