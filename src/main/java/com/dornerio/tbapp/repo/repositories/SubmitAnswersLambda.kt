/*
 * Submits a list of stored answers in parallel, one child coroutine per entry in the given scope,
 * and calls the repo's completion hook once all of them have finished.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class SubmitAnswersLambda (
    private val list: List<SubmittedPrinoVexQuestions>,
    private val repo: LivePollingRepo,
    private val parentType: String?,
    private val classId: String?,
    private val parentId: String?,
    private val entityId: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val jobs = mutableListOf<Job>()
        list.forEach {
            // The child's response is discarded; only its completion matters here.
            val job = scope.launch {
                SubmitAnswersChildLambda(it, repo, parentType, classId, parentId, entityId)()
            }
            jobs.add(job)
        }
        jobs.joinAll()                      // wait for all jobs to end
        // This runs only after joinAll returns, so every submission has ended; for an empty list
        // it runs at once.
        repo.waitForCompletionBridge()
    }

}
