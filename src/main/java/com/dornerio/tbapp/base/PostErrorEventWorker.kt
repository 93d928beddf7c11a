package com.dornerio.tbapp.base

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.ErrorStateEvent
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.models.utils.SerializeDeserializeUtil

/**
 * Reports an error state event once the device is online. The attributes come as JSON under the
 * "data" input key, as BaseFragment and BaseActivity queue them; unreadable input fails the work.
 */
class PostErrorEventWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val json = inputData.getString("data") ?: return Result.failure()
        val attributes = try {
            SerializeDeserializeUtil.deserializeFromJson(json, ErrorStateEventAttributes::class.java)
                as? ErrorStateEventAttributes
        } catch (e: Exception) {
            null
        } ?: return Result.failure()
        Analytics.trackEvent(ErrorStateEvent(attributes), applicationContext)
        return Result.success()
    }
}
