/*
 * Fetches one test's current state through the repo's service, passing false as the boolean
 * argument after the test id; params is ignored.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.state.TestState

class GetViewPagerStateData constructor(private val repo:ASMTestRepo, private val testId: String): UseCaseWithSuspend<TestState,Unit?>{
    override suspend fun invoke(params: Unit?): TestState {
        return repo.service.getTestState(testId, false, "", "", "")
    }

}
