package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.LastActivity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.google.gson.annotations.SerializedName

/** Server reply of the GetLessonProgress call: the student's progress per lesson of a course. */
@Keep
data class GetLessonProgress(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("curTime")
    val curTime: String? = null
) {
    @Keep
    data class Data(
        @SerializedName("lessonSummary")
        var lessonSummary: ArrayList<LessonSummary>? = null
    )

    /** One lesson's progress: its modules with their status, and the last activity in it. */
    @Keep
    data class LessonSummary(
        @SerializedName("_id")
        val _id: String? = null,
        @SerializedName("modules")
        val modules: ArrayList<ProgressModule>? = null,
        @SerializedName("lastActivity")
        val lastActivity: LastActivity? = null,
        @SerializedName("sid")
        val sid: String? = null
    )
}
