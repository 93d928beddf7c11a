package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The quizzes cached for the dashboard (AppPreferences "quizzes_data"), for the course they were
 * loaded for.
 */
@Keep
data class QuizzesData(
    @SerializedName("courseId")
    val courseId: String? = null
)
