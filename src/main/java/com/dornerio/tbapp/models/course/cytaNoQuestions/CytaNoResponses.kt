package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats

/** What a practice screen holds: the questions and the student's counts over them. */
class CytaNoResponses(
    var questionsResponse: CytaNoQuestionsResponse
) {
    var questionsStats: CytaNoQuestionsStats? = null
}
