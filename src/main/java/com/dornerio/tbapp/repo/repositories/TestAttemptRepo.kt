package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.TestAttemptDetails
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.NorraRioListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.TestApi

class TestAttemptRepo(
    private val service: TestApi
) {

    /**
     * The query strings are hand-written JSON; the escaped quotes must stay valid JSON for the
     * server to read them.
     */
    private fun computeQuestionsQuery(): String {
        return "{\"questionDescription\":true,\"questionSolution\":true}"
    }

    private fun computeInstructionsQuery(): String {
        return "{\"getTemplateUuid\":true,\"getSubject\":true}"
    }

    private fun computeForceUpdateQuery(): String {
        return "{\"getTemplateUuid\":true,\"getSubject\":true,\"forceUpdate\":true}"
    }

    /**
     * Returns a new sorted list and leaves the input untouched; sortedBy is stable, so questions
     * with equal indexes keep their order.
     */
    fun sortByQuestionIndex(questions: List<QuestionDetails>): List<QuestionDetails> {
        return questions.sortedBy { it.questionIndex }
    }

    suspend fun getNormeFenData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String
    ): Pair<TestInstructionsResponse, TestState> = withContext(Dispatchers.IO) {
        // Uses the plain instructions query, unlike the confirmation check, which adds forceUpdate
        // to the same field set.
        val normeFenData = async {
            service.getTestInstructions(
                testId = testId, query = computeInstructionsQuery()
            )
        }
        val stateResponse = async {
            // Fetches only partial state with retry fixed to true, whereas getTestStateData asks
            // for all data and lets the caller choose retry.
            service.getTestState(
                testId = testId,
                getAllData = false,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken,
                retry = true
            )
        }
        // Both requests were started before this line, so they run concurrently; awaiting the
        // first before the second only fixes the order of the pair, not of the calls. If either
        // call throws, the scope cancels the other and the exception propagates.
        Pair(normeFenData.await(), stateResponse.await())
    }

    suspend fun getTestStateData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        retry: Boolean
    ): TestState = withContext(Dispatchers.IO) {
        // A single async awaited at once runs the same as a direct call on the IO dispatcher.
        val stateResponse = async {
            service.getTestState(
                testId = testId,
                getAllData = true,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken,
                retry = retry
            )
        }
        stateResponse.await()
    }

    suspend fun getQuestionsData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        contentLanguageId: String
    ): Triple<TestQuestions, TestResponses, NorraRioListResponse> = withContext(Dispatchers.IO) {
        // The three requests for questions, responses and saved questions are launched together,
        // so the total wait is the slowest of them rather than their sum.
        val quizQuestionsData = async {
            // Passes sections = -1, offset = 0 and limit = 0 unchanged from getSelectedLangData;
            // keep the two calls aligned when editing either.
            service.getTestQuestions(
                testId = testId,
                attemptId = attemptId,
                sections = -1,
                offset = 0,
                limit = 0,
                query = computeQuestionsQuery(),
                languageId = languageId,
                userToken = userToken,
                contentLanguageId = contentLanguageId
            )
        }
        val quizResponses = async {
            service.getTestResponses(
                testId = testId,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken
            )
        }
        val savedQuestionResponse = async {
            service.getNorraRioForTest(
                testId = testId,
                attemptId = attemptId,
                languageId = languageId,
                userToken = userToken
            )
        }
        // The result order is fixed as questions, responses, saved list; callers destructure the
        // Triple by position.
        Triple(quizQuestionsData.await(), quizResponses.await(), savedQuestionResponse.await())
    }

    suspend fun getSelectedLangData(
        testId: String,
        attemptId: String,
        languageId: String,
        userToken: String,
        contentLanguageId: String
    ): TestQuestions = withContext(Dispatchers.IO) {
        val quizQuestionsData = async {
            service.getTestQuestions(
                testId = testId,
                attemptId = attemptId,
                sections = -1,
                offset = 0,
                limit = 0,
                query = computeQuestionsQuery(),
                languageId = languageId,
                userToken = userToken,
                contentLanguageId = contentLanguageId
            )
        }
        quizQuestionsData.await()
    }

    suspend fun postQuestionResponse(
        testId: String,
        body: QuestionResponseBody,
        languageId: String,
        userToken: String,
        contentLanguageId: String
    ): PostQuestionSyncResponse = withContext(Dispatchers.IO) {
        val data = async {
            // The trailing 2 is passed positionally, so any reordering of syncTest parameters must
            // be mirrored here.
            service.syncTest(testId, body, languageId, userToken, contentLanguageId, 2)
        }
        data.await()
    }

    /**
     * Requests instructions with forceUpdate set, so the response is expected to carry the update
     * flag alongside template and subject.
     */
    suspend fun getTestAttemptConfirmationDetailsAndUpadteCheck(
        details: TestAttemptDetails
    ): TestInstructionsResponse = withContext(Dispatchers.IO) {
        val forceUpdate = async {
            service.getTestInstructions(
                testId = details.testId, query = computeForceUpdateQuery()
            )
        }
        forceUpdate.await()
    }

    suspend fun postQuizPreferredLanguage(languageId: String): PostResponseBody = withContext(Dispatchers.IO) {
        val data = async {
            service.setPreferredQuizLang(languageId = languageId)
        }
        data.await()
    }
}
