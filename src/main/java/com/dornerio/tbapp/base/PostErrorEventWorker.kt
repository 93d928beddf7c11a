package com.dornerio.tbapp.base

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ErrorStateEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.utils.SerializeDeserializeUtil

/**
 * Sends an error-state event that a screen queued (BaseActivity/BaseFragment.postErrorEvent) once
 * the device is online. The input "data" holds the event's attributes as JSON; work without
 * readable attributes fails.
 */
class PostErrorEventWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {

    override fun doWork(): Result {
        val attributes = SerializeDeserializeUtil.deserializeFromJson(
            inputData.getString(KEY_DATA),
            ErrorStateEventAttributes::class.java
        ) as? ErrorStateEventAttributes ?: return Result.failure()
        Analytics.trackEvent(ErrorStateEvent(attributes), applicationContext)
        return Result.success()
    }

    companion object {
        const val KEY_DATA = "data"
    }
}
