/*
 * Retrieves the stored responses for one test through the repo's service; invoke takes no
 * parameters, so the test id comes only from the constructor.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.response.TestResponses

class GetViewPagerResponseData constructor(private val repo: ASMTestRepo, private val testId: String): UseCaseWithSuspend<TestResponses, Unit?> {
    override suspend fun invoke(params: Unit?): TestResponses {
        return repo.service.getTestResponses(testId, "", "", "")
    }
}
