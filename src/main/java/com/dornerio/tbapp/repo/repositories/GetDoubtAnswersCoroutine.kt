/*
 * Fetches the next page of a doubt's answers, skipping the ones already loaded and passing the
 * last answer id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse

suspend fun DoubtsRepo.getDoubtAnswersCoroutine(doubtId: String): DoubtAnswerResponse {
    return getDoubtApi(this).getDoubtAnswers(
        doubtId = doubtId,
        skip = loadedAnswersCount,
        limit = pageSize,
        lid = findLastAnswerId()
    )
}
