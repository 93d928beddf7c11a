package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import bg.c_2
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * A question the student saved, as the saved-items calls list it. qid is the question id the
 * question screens use; vote (1 liked, -1 disliked, 0 neither) is set on the device from the
 * like and dislike counts.
 */
@Keep
@Parcelize
data class SavedQuestionListData(
    @c_2("client")
    val client: String? = null,
    @c_2("createdOn")
    val createdOn: String? = null,
    @c_2("data")
    var data: QuestionContent? = null,
    @c_2("entity")
    val entity: Entity? = null,
    @c_2("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @c_2("id")
    val id: String? = null,
    @c_2("isAttempted")
    val attempted: Boolean? = null,
    @c_2("lang")
    val lang: String? = null,
    @c_2("languages")
    val languages: List<String>? = null,
    @c_2("langId")
    val langId: String? = null,
    @c_2("sid")
    val sId: String? = null,
    @c_2("title")
    var title: String? = null,
    @c_2("updatedOn")
    val updatedOn: String? = null,
    @c_2("likeCount")
    val likeCount: Long? = null,
    @c_2("disLikeCount")
    val disLikeCount: Long? = null,
    @c_2("type")
    val type: String? = null,
    @c_2("isNum")
    val isNum: Boolean? = null,
    @c_2("tips")
    val tips: List<Tip>? = null,
    @c_2("qid")
    val qid: String? = null,
    var vote: Int = 0,
    var score: Float? = null,
    var firstElement: Boolean = false,
    var lastElement: Boolean = false
) : Parcelable {
    companion object {
        /** Reads one back as writeToParcel wrote it. */
        fun createFromParcel(parcel: Parcel): SavedQuestionListData =
            parcelableCreator<SavedQuestionListData>().createFromParcel(parcel)
    }
}
