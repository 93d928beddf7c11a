/*
 * Loads a section's questions with the instructions field set, so callers get that field set
 * rather than a page of the language-filtered fields.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

class GetSelectedLangQuestionsData constructor(private val repo: ASMTestRepo, private val testId: String, private val sectionId: String) :
        UseCaseWithSuspend<TestQuestions, Unit?> {
    override suspend fun invoke(params: Unit?): TestQuestions {
        // Start, count and section index are fixed in this call, so only the test and section ids
        // vary between instances.
        return repo.service.getTestQuestions(testId, sectionId, start = 1, count = 0, sectionIndex = 1, repo.getInstructionsFieldsStatic(), "", "", "")
    }
}
