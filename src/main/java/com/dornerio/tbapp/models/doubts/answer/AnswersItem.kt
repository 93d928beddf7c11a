package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.google.gson.annotations.SerializedName

/** An answer to a doubt; did is the doubt's id and replies the number of comments. */
@Keep
data class AnswersItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("did")
    val did: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityType")
    val entityType: String?,
    @SerializedName("details")
    val details: Details?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("upVotes")
    val upVotes: Int?,
    @SerializedName("upVoted")
    val upVoted: Boolean?,
    @SerializedName("isBestAnswer")
    val isBestAnswer: Boolean?,
    @SerializedName("isModeratorAns")
    val isModeratorAns: Boolean,
    @SerializedName("replies")
    val replies: Int,
    @SerializedName("on")
    val on: String?
)
