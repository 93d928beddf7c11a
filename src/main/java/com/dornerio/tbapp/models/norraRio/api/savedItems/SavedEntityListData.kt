package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.Entity
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept
import com.dornerio.tbapp.models.norraRio.api.QuestionContent
import com.dornerio.tbapp.models.norraRio.api.Tip
import com.google.gson.annotations.SerializedName

/**
 * A saved item of any kind (video, article, note, question ...), named by entityType; the
 * fields of each kind are null for the others.
 */
@Keep
data class SavedEntityListData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityType")
    val entityType: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("parentDetails")
    val parentDetails: ParentDetails?,
    @SerializedName("progress")
    val progress: Progress?,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("savedOn")
    val savedOn: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("ttId")
    val ttId: String?,
    @SerializedName("wordCount")
    val wordCount: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("client")
    val client: String?,
    @SerializedName("createdOn")
    val createdOn: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("data")
    val data: QuestionContent?,
    @SerializedName("entity")
    val entity: Entity?,
    @SerializedName("isAttempted")
    val isAttempted: Boolean?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("languages")
    val languages: List<String>?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("likeCount")
    val likeCount: Long?,
    @SerializedName("disLikeCount")
    val disLikeCount: Long?,
    @SerializedName("isNum")
    val isNum: Boolean?,
    @SerializedName("tips")
    val tips: List<Tip>?
)
