/*
 * Gson model of one quiz or test: id and title, four optional time strings, the live flag,
 * question count, duration, total marks, an optional target list and the course it belongs to.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.quiz

import androidx.annotation.Keep
import com.dornerio.tbapp.android.ui.activities.stateHandling.response.quiz.Target
import com.google.gson.annotations.SerializedName

/** Details of a live quiz or test; times are server time strings. */
@Keep
data class TestDetails(
    @SerializedName("_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("availFrom")
    val availFrom: String?,
    @SerializedName("availTill")
    val availTill: String?,
    @SerializedName("isLive")
    val isLive: Boolean = false,
    @SerializedName("questionCount")
    val questionCount: Int = 0,
    @SerializedName("duration")
    val duration: Int = 0,
    @SerializedName("totalMark")
    val totalMark: Double = 0.0,
    @SerializedName("target")
    val target: List<Target>? = null,
    @SerializedName("course")
    val course: Course = Course()
) {
    /**
     * Only the id of the course object is mapped; other keys in it are ignored.
     */
    @Keep
    data class Course(
        @SerializedName("id")
        val id: String = ""
    )
}
