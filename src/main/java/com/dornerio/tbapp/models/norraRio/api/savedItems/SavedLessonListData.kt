package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept

/** A lesson the student saved, with the course or series it belongs to and its progress. */
@Keep
data class SavedLessonListData(
    @c_2("id")
    val id: String?,
    @c_2("title")
    var title: String?,
    @c_2("parentDetails")
    val parentDetails: ParentDetails?,
    @c_2("progress")
    val progress: Progress?,
    @c_2("globalConcepts")
    val globalConcepts: List<GlobalConcept>?,
    @c_2("savedOn")
    val savedOn: String? = null
)
