package com.dornerio.tbapp.models.dailyQuiz.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/** Payload ("data") of the QuizzesResponse call: the page of quizzes; null when the key is missing. */
@Keep
data class DailyQuizzesData(
    @SerializedName("quizzes")
    val quizzes: List<TestSeriesSectionTest>? = null
)
