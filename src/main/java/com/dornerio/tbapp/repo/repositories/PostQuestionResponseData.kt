/*
 * Sends the progress held in a QuestionResponseBody to the service's syncTestProgress for one test
 * and returns the sync result, with every input fixed at construction.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody

class PostQuestionResponseData constructor(private val repo: ASMTestRepo, private val testId: String, private val body: QuestionResponseBody): UseCaseWithSuspend<PostQuestionSyncResponse, Unit?> {
    override suspend fun invoke(params: Unit?): PostQuestionSyncResponse {
        return repo.service.syncTestProgress(testId, syncProgress = body, "", "", "", 0)
    }

}
