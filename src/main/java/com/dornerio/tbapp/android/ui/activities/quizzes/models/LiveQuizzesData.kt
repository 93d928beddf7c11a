/*
 * Gson model of a live quizzes data object with two nullable lists, TestSeriesSectionTest entries
 * and registered quiz strings, left null when absent from the JSON.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
data class LiveQuizzesData(
    @SerializedName("liveQuizzes")
    val liveQuizzes: List<TestSeriesSectionTest>?,
    @SerializedName("registeredQuizzes")
    val registeredQuizzes: List<String>?
)
