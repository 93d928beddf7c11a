/*
 * Suspendable call object that turns one submitted answer into a request and posts it through the
 * repo's API service, returning the server response or null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import kotlin.jvm.internal.Ref

class SubmitAnswerLambda (
    private val answer: SubmittedAnswer?,
    private val repo: LivePollingRepo,
    private val entityId: String,
    private val questionId: String,
    private val classIdRef: Ref.ObjectRef<String>,
    private val parentId: String,
    private val parentType: String
) {
    suspend operator fun invoke(): SubmittedAnswerResponse? {
        // A null answer sends nothing and yields null.
        answer?.let {
            // Marked option, time and multi-marked options come from the answer, while both flags
            // are read from repo state at call time.
            val answerRequest = SubmitAnswerRequest(
                answer.markedOption,
                answer.time,
                answer.multiMarkedOptions,
                repo.fromFirebase,
                repo.pollingMethod
            )
            // classIdRef.element is read only now, so a value set on the ref after construction is
            // the one sent; a null apiService also yields null.
            return repo.apiService?.submitAnswer(entityId, questionId, answerRequest, classIdRef.element, parentId, parentType)
        }
        return null
    }

}
