/*
 * Stores a submitted poll answer, then updates the stored poll question with the repository's
 * current question list, stopping early when an identifier or the bridged question is missing.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

suspend fun submitAnswerContinuation(
    livePollingRepo: LivePollingRepo,
    questionId: String?,
    liveId: Ref.ObjectRef<String?>,
    userId: String?,
    submittedAnswer: SubmittedAnswer
) {
    questionId ?: return
    val liveIdString = liveId.element ?: return
    // userId is force-unwrapped, so null throws here.
    livePollingRepo.getPrinoVexDao().insertSubmittedPoll(
        SubmittedPrinoVexQuestions(
            questionId, liveIdString, userId!!, submittedAnswer
        )
    )
    // Without a bridged question, the inserted answer stays but no update follows.
    val pollQuestion: PrinoVexQuestion = livePollingRepo.getPrinoVexQuestionBridge() ?: return
    val updatedQuestion = pollQuestion.copy(questionList = livePollingRepo.getQuestionInfos())
    livePollingRepo.getPrinoVexDao().updatePollQuestion(updatedQuestion)
}
