package com.jaltetia.liveclasspolling.services.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.repo.repositories.LivePollingRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SyncLivePollingSubmittedAnswersWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private fun syncSubmittedAnswers(moduleId: String?, parentId: String?, lessonId: String?, parentType: String?): Result {
        val livePollingRepo = LivePollingRepo()
        // The launch is not awaited, so the answers upload after doWork has returned.
        MainScope().launch(exceptionHandler) {
            try {
                livePollingRepo.submitAnswers(parentId, moduleId, parentType, lessonId)
            } catch (e: Exception) {
                // Ignore exception
            }
        }
        // Success is always reported, even if the upload later fails or never finishes.
        return Result.success()
    }

    /**
     * Any of the four input keys may be absent, and then its argument passes as null.
     */
    override fun doWork(): Result {
        return syncSubmittedAnswers(
            inputData.getString("moduleId"),
            inputData.getString("parentId"),
            inputData.getString("lessonId"),
            inputData.getString("parentType")
        )
    }

    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)
    /**
     * Logs uncaught coroutine failures to standard output instead of letting them crash the
     * process.
     */
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
        }
    }
}
