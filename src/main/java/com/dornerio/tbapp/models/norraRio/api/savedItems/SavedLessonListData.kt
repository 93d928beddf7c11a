package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept
import com.google.gson.annotations.SerializedName

/** A lesson the student saved, with the course or series it belongs to and its progress. */
@Keep
data class SavedLessonListData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("parentDetails")
    val parentDetails: ParentDetails?,
    @SerializedName("progress")
    val progress: Progress?,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>?,
    @SerializedName("savedOn")
    val savedOn: String? = null
)
