/*
 * Fetches one page of a test section's questions through the repo's service, asking for the
 * language-filtered field set, and returns the service's TestQuestions result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

class GetAsmTestQuestionsData constructor(private val repo: ASMTestRepo, private val testId: String, private val sectionId: String, private val start: Int, private val count: Int, private val sectionIndex: Int): UseCaseWithSuspend<TestQuestions, Unit?>  {
    override suspend fun invoke(params: Unit?): TestQuestions {
        // Start, count and section index come from the constructor; params is ignored, so a new
        // instance is needed for each page.
        return repo.service.getTestQuestions(testId, sectionId, start=start, count=count, sectionIndex = sectionIndex, fields = repo.getLangFilteredFieldsStatic(), "", "", "")
    }
}
