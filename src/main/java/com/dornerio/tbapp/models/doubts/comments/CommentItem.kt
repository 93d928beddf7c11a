package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.google.gson.annotations.SerializedName

/** A comment on an answer; entityId is the answer's id and did the doubt's. */
@Keep
data class CommentItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("did")
    val did: String?,
    @SerializedName("entityId")
    val entityId: String?,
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
    @SerializedName("on")
    val on: String?
)
