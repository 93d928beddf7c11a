package app.work.futures

import android.content.Context
import androidx.work.WorkManager
import androidx.work.WorkRequest

/**
 * One place that schedules and cancels the app's background work, over WorkManager. Work is
 * cancelled by the tag it was scheduled with (the notifiers tag each request with its worker name
 * and notification id).
 */
class WorkScheduler private constructor(private val workManager: WorkManager) {

    fun schedule(request: WorkRequest) {
        workManager.enqueue(request)
    }

    fun cancelWork(tag: String) {
        workManager.cancelAllWorkByTag(tag)
    }

    fun cancelAll() {
        workManager.cancelAllWork()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): WorkScheduler =
            WorkScheduler(WorkManager.getInstance(context.applicationContext))
    }
}
