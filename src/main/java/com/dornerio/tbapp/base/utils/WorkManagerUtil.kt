/*
 * Wraps WorkManager so that a one-time request is enqueued only when no work of the same worker
 * type is running or enqueued, and so that unique work can be cancelled for every known type. The
 * caller's type name selects a WorkerTypes constant. That constant's tag drives the activity
 * check, and its constant name is used as the unique work name.
 */
package com.dornerio.tbapp.base.utils

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

object WorkManagerUtil {

    /**
     * Nothing is enqueued when work tagged with the tag of the worker type named workerTag is
     * already running or enqueued.
     */
    fun enqueueIfNotActive(workRequest: OneTimeWorkRequest, context: Context,
            workerTag: String, isPeriodicWork: Boolean, enqueueType: ExistingWorkPolicy?) {
        // workerTag must be a WorkerTypes constant name such as POST_MODULE_NOTES, not its tag
        // string; otherwise valueOf throws IllegalArgumentException.
        if (!hasActiveWork(WorkerTypes.valueOf(workerTag).getTag(), context)) {
            val type = workerTag.run { WorkerTypes.valueOf(this)}

            // Unique enqueueing with the given policy happens only when the periodic flag is set
            // and a policy is supplied; in every other case the request is enqueued plainly.
            if (isPeriodicWork && enqueueType != null) {
                WorkManager.getInstance(context).enqueueUniqueWork(type.name, enqueueType, workRequest)
            } else {
                WorkManager.getInstance(context).enqueue(workRequest)
            }
        }
    }

    fun cancelAllWorkers(context: Context) {
        for (workerType in WorkerTypes.values()) {
            // Cancels by unique name, which matches work enqueued through the unique branch of
            // enqueueIfNotActive.
            WorkManager.getInstance(context).cancelUniqueWork(workerType.name)
        }
    }

    private fun hasActiveWork(workerTag: String, context: Context): Boolean {
        return try {
            // get() blocks the calling thread until WorkManager's query finishes; any exception is
            // caught below and treated as no active work.
            val workResult = WorkManager.getInstance(context).getWorkInfosByTag(workerTag).get() as List<WorkInfo>
            var foundWork = false
            for (work in workResult) {
                val state = work.state
                // Succeeded, failed, blocked and cancelled entries don't count, so finished work
                // never stops a new request from being enqueued.
                if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED) {
                    foundWork = true
                    break
                }
            }
            return foundWork
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    enum class WorkerTypes(private val tag: String) {
        POST_MODULE_NOTES("PostModuleNotesWorker"),
        NETWORK_CHANGE("NetworkChangeWorker"),
        SYNC_LIVE_POLL("SyncLivePollingSubmittedAnswersWorker");

        fun getTag() = tag
    }
}
