package com.dornerio.tbapp.models.course.cytaNoQuestionsResponses

/** How many questions of a practice the student got right, wrong, partly right, skipped or only saw. */
class CytaNoQuestionsStats {
    var correctQuestionCount: Int = 0
    var wrongQuestionCount: Int = 0
    var partialCorrectQuestionCount: Int = 0
    var skippedQuestionCount: Int = 0
    var seenQuestionCount: Int = 0
}
