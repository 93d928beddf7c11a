package com.dornerio.tbapp.models.exam

/**
 * The popular quizzes of an exam as the quiz list shows them: the first page's reply and the rows
 * of every page loaded so far.
 */
class BelsaNixResponses(
    val examPopularQuizzesResponse: ExamPopularQuizzesResponse,
    var items: List<Any>
)
