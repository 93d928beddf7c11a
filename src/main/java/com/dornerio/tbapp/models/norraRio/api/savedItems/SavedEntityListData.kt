package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.norraRio.api.Entity
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept
import com.dornerio.tbapp.models.norraRio.api.QuestionContent
import com.dornerio.tbapp.models.norraRio.api.Tip

/**
 * A saved item of any kind (video, article, note, question ...), named by entityType; the
 * fields of each kind are null for the others.
 */
@Keep
data class SavedEntityListData(
    @c_2("id")
    val id: String?,
    @c_2("entityId")
    val entityId: String?,
    @c_2("entityType")
    val entityType: String?,
    @c_2("type")
    val type: String?,
    @c_2("title")
    var title: String?,
    @c_2("parentDetails")
    val parentDetails: ParentDetails?,
    @c_2("progress")
    val progress: Progress?,
    @c_2("globalConcepts")
    val globalConcepts: List<GlobalConcept>?,
    @c_2("duration")
    val duration: Long?,
    @c_2("savedOn")
    val savedOn: String?,
    @c_2("date")
    val date: String?,
    @c_2("ttId")
    val ttId: String?,
    @c_2("wordCount")
    val wordCount: String?,
    @c_2("content")
    val content: String?,
    @c_2("slug")
    val slug: String?,
    @c_2("client")
    val client: String?,
    @c_2("createdOn")
    val createdOn: String?,
    @c_2("updatedOn")
    val updatedOn: String?,
    @c_2("data")
    val data: QuestionContent?,
    @c_2("entity")
    val entity: Entity?,
    @c_2("isAttempted")
    val isAttempted: Boolean?,
    @c_2("lang")
    val lang: String?,
    @c_2("languages")
    val languages: List<String>?,
    @c_2("sid")
    val sid: String?,
    @c_2("likeCount")
    val likeCount: Long?,
    @c_2("disLikeCount")
    val disLikeCount: Long?,
    @c_2("isNum")
    val isNum: Boolean?,
    @c_2("tips")
    val tips: List<Tip>?
)
