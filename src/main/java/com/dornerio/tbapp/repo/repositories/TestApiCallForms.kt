package com.dornerio.tbapp.repo.repositories

import app.network.api.TestApi
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions

// The argument names the ASM use cases (GetAsmTestQuestionsData ...) pass, handed on to the
// test API's endpoints.

/** One page of a section's questions: start is the skip, count the limit. */
suspend fun TestApi.getTestQuestions(
    testId: String, lang: String, start: Int, count: Int, sectionIndex: Int, fields: String,
    lessonId: String, moduleId: String, moduleType: String
): TestQuestions = getTestQuestions(testId, lang, sectionIndex, start, count, fields, lessonId, moduleId, moduleType)

suspend fun TestApi.syncTestProgress(
    id: String?, syncProgress: QuestionResponseBody?, lessonId: String?, moduleId: String?, moduleType: String?,
    testInterfaceVersion: Int
): PostQuestionSyncResponse = syncTestProgress(id, syncProgress, lessonId, moduleId, moduleType, testInterfaceVersion)
