package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A doubt as the doubts API returns it. */
@Keep
data class DoubtsItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityType")
    val entityType: String?,
    @SerializedName("subjectId")
    val subjectId: String?,
    @SerializedName("answered")
    val answered: Boolean?,
    @SerializedName("upVotes")
    val upVotes: Int?,
    @SerializedName("liked")
    val liked: Boolean?,
    @SerializedName("isSolved")
    val isSolved: Boolean?,
    @SerializedName("details")
    val details: Details?,
    @SerializedName("answersCount")
    val answersCount: Int?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("addedToMyDoubt")
    val addedToMyDoubt: Boolean?,
    @SerializedName("requiresReview")
    val requiresReview: Boolean,
    @SerializedName("bestAnswerExists")
    val bestAnswerExists: Boolean?,
    @SerializedName("modStatus")
    val modStatus: String?,
    @SerializedName("on")
    val on: String?,
    @SerializedName("isValroZo")
    val isValroZo: Boolean?,
    @SerializedName("tags")
    val dorlaVia: ArrayList<DorlaVia>?,
    @SerializedName("score")
    var score: Float?,
    var isFirstElement: Boolean? = false,
    var isLastElement: Boolean? = false
) {
    /** The doubt's tags (the "tags" key), under their list name. */
    val tags: ArrayList<DorlaVia>?
        get() = dorlaVia
}
