/*
 * Bundles a live quizzes reply, a QuizzesResponse and a mixed-type item list, plus prevDate, which
 * defaults to empty.
 */
package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse

@Keep
data class QuizzesDataResponse(
    var liveQuizzesResponse: LiveQuizzesResponse,
    var quizzesResponse: QuizzesResponse,
    var itemList: List<Any>,
    var prevDate: String = ""
)
