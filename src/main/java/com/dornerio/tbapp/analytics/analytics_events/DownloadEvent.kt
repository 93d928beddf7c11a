/*
 * Builds a Firebase-only analytics event named "Download" whose Bundle carries the five
 * constructor strings under fixed keys. The Bundle is filled once in init, and every getBundle
 * call returns that same instance.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics

class DownloadEvent(screenCategory :  String?, courseName : String?, action : String?, entityID : String?,entityName:String?) : AnalyticsEvent() {
    private val eventName: String
    private val eventParams = Bundle()

    init {
        eventName = "Download"
        eventParams.putString("screenCategory", screenCategory)
        eventParams.putString("courseName", courseName)
        eventParams.putString("action", action)
        eventParams.putString("entityID", entityID)
        eventParams.putString("entityName", entityName)
    }

    override fun getBundle(): Bundle? {
        return eventParams
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Only FIREBASE gives true; null and every other service give false.
     */
    override fun isTrackedBy(servicesName: Analytics.ServicesName?): Boolean {
        return servicesName == Analytics.ServicesName.FIREBASE
    }

}
