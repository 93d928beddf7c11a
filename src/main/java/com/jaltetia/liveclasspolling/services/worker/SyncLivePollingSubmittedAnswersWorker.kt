/*
 * Uploads submitted live-polling answers as a WorkManager job. doWork reads four optional strings
 * from its input data and passes them to LivePollingRepo.submitAnswers, blocking the worker thread
 * until the call finishes. A thrown exception becomes a retry result; otherwise the job reports
 * success.
 */
package com.jaltetia.liveclasspolling.services.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.repo.repositories.LivePollingRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SyncLivePollingSubmittedAnswersWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    private fun syncSubmittedAnswers(moduleId: String?, parentId: String?, lessonId: String?, parentType: String?): Result {
        val livePollingRepo = LivePollingRepo()
        // The upload is awaited, so the answers are sent before doWork returns.
        return runBlocking(exceptionHandler) {
            try {
                // The repository takes parent id first and parent type third, which differs from
                // this method's parameter order.
                livePollingRepo.submitAnswers(parentId, moduleId, parentType, lessonId)
                Result.success()
            } catch (e: Exception) {
                // Let WorkManager run the upload again later
                Result.retry()
            }
        }
    }

    override fun doWork(): Result {
        // Missing input keys arrive as null.
        return syncSubmittedAnswers(
            inputData.getString("moduleId"),
            inputData.getString("parentId"),
            inputData.getString("lessonId"),
            inputData.getString("parentType")
        )
    }

    /**
     * Installed in the runBlocking context; it prints whatever it receives to standard output.
     */
    private val exceptionHandler = LoggingExceptionHandler(CoroutineExceptionHandler)
    class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Caught $exception")
        }
    }
}
