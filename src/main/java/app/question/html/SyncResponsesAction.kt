/*
 * Posts a batch of question responses through the view model's test repository, keeping the local
 * response state in step with the outcome.
 */
package app.question.html

import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody

/**
 * On success, it clears the pending response map and the synced questions from the database and
 * publishes the task. On an exception, the body's responses are put back into the map for the next
 * sync. isSyncing is reset on both paths.
 */
internal suspend fun syncQuestionResponses(
    questionResponseBody: QuestionResponseBody,
    sharedViewModel: TestAttemptViewModel,
    isReadBooksPdf: Boolean
) {
    try {
        // Only the two submit tasks call refreshUnsyncedQuestions before the merge.
        if(questionResponseBody.task == "submit" || questionResponseBody.task == "sectionalSubmit")
            sharedViewModel.refreshUnsyncedQuestions()

        // Merging responseMap adds answers waiting from earlier failed syncs. On key clashes the
        // newer answers already in the body win.
        sharedViewModel.getResponseMap().forEach { (key, value) ->
            if (!questionResponseBody.responses.containsKey(key))
                questionResponseBody.responses[key] = value
        }
        // The test id, parent id, parent type and lesson id all come from the current attempt
        // details.
        val responseData = sharedViewModel.testRepo.postQuestionResponse(
            sharedViewModel.getTestAttemptDetails().testId,
            questionResponseBody,
            sharedViewModel.getTestAttemptDetails().parentId,
            sharedViewModel.getTestAttemptDetails().parentType,
            sharedViewModel.getTestAttemptDetails().lessonId,
        )

        //Sycn local response list
        questionResponseBody.responses.entries.forEach { response ->
            sharedViewModel.removeQuestionFromDb(response.key)
        }

        sharedViewModel.getResponseMap().clear()
        // Published only after the post has succeeded.
        sharedViewModel.taskLiveData.value = questionResponseBody.task

        if(isReadBooksPdf)
            sharedViewModel.responseLiveData.value = responseData
        if(questionResponseBody.task == "submit") {
            sharedViewModel.getQuizInstructionLiveData().value = true
            sharedViewModel.setAutoSubmitted(true)
        }
            // Reset here on success; the catch block resets it after an exception.
            sharedViewModel.isSyncing = false
        }
        catch (e: Exception){
            e.printStackTrace()
            // putAll overwrites map entries with the body's values, so the merge at the next sync
            // resends them.
            sharedViewModel.getResponseMap().putAll(questionResponseBody.responses)
            sharedViewModel.isSyncing = false
        }
}
