/*
 * Suspendable call object that submits one stored question's answer through the repo's API service
 * and returns the response, or null when no service is set.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest

class SubmitAnswersChildLambda (
    private val questions: SubmittedPrinoVexQuestions,
    private val repo: LivePollingRepo,
    private val parentType: String?,
    private val classId: String?,
    private val parentId: String?,
    private val entityId: String
) {
    suspend operator fun invoke(): SubmittedAnswerResponse? {
        // The request combines the stored answer with the repo's fromFirebase and pollingMethod
        // values.
        val submitAnswerRequest = SubmitAnswerRequest(
            questions.submittedAnswer.markedOption,
            questions.submittedAnswer.time,
            questions.submittedAnswer.multiMarkedOptions,
            repo.fromFirebase,
            repo.pollingMethod
        )

        // A null classId falls back to the question's own classId; for example, null with a
        // question classId of "c1" sends "c1". A null parentId or parentType is sent as an empty
        // string.
        return repo.apiService?.submitAnswer(
            entityId, questions.quid, submitAnswerRequest, classId
                ?: questions.classId, parentId ?: "", parentType ?: ""
        )
    }

}
