package com.dornerio.tbapp.models.norraRio.api

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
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
    @SerializedName("client")
    val client: String? = null,
    @SerializedName("createdOn")
    val createdOn: String? = null,
    @SerializedName("data")
    var data: QuestionContent? = null,
    @SerializedName("entity")
    val entity: Entity? = null,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("isAttempted")
    val attempted: Boolean? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("languages")
    val languages: List<String>? = null,
    @SerializedName("langId")
    val langId: String? = null,
    @SerializedName("sid")
    val sId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("likeCount")
    val likeCount: Long? = null,
    @SerializedName("disLikeCount")
    val disLikeCount: Long? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("isNum")
    val isNum: Boolean? = null,
    @SerializedName("tips")
    val tips: List<Tip>? = null,
    @SerializedName("qid")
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
