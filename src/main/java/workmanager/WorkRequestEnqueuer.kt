package workmanager

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import com.dornerio.tbapp.base.utils.WorkManagerUtil

/** Enqueues a work request unless work of that kind is already running or waiting (WorkManagerUtil). */
object WorkRequestEnqueuer {
    fun enqueueIfNotActive(
        workRequest: OneTimeWorkRequest,
        context: Context,
        workerTag: String,
        needRetry: Boolean,
        enqueueType: ExistingWorkPolicy?
    ) = WorkManagerUtil.enqueueIfNotActive(workRequest, context, workerTag, needRetry, enqueueType)
}
