/*
 * Fetches a page of a section's questions with the sections field set; the paging window and
 * section index are fixed when the instance is built.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.asm.TestQuestions

class GetViewPagerQuestionsData constructor(private val repo: ASMTestRepo, private val testId: String, private val sectionId: String, private val start: Int, private val count: Int, private val sectionIndex: Int):UseCaseWithSuspend<TestQuestions, Unit?> {
    override suspend fun invoke(params: Unit?): TestQuestions {
        // This call differs from GetAsmTestQuestionsData only in the field set it requests from
        // the repo.
        return repo.service.getTestQuestions(testId, sectionId, start = start, count = count, sectionIndex = sectionIndex,repo.getSectionsFieldsStatic(), "", "", "")

    }
}
