package workmanager

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.c_2
import com.dornerio.tbapp.base.utils.WorkManagerUtil

/** Enqueues a work request unless work of that kind is already running or waiting (WorkManagerUtil). */
object WorkRequestEnqueuer {
    fun enqueueIfNotActive(
        workRequest: c_2,
        context: Context,
        workerTag: String,
        needRetry: Boolean,
        enqueueType: ExistingWorkPolicy?
    ) = WorkManagerUtil.enqueueIfNotActive(workRequest, context, workerTag, needRetry, enqueueType)
}
