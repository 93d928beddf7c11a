/*
 * Builds a "referral_visit" event tracked only by FIREBASE, carrying the sid, page type and client
 * from ReferralEventAttributes in a Bundle filled at construction.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes

class ReferralVisitEvent(
    referralVisitEventAttributes: ReferralEventAttributes
) : AnalyticsEvent(){

    override fun getEventName(): String = "referral_visit"

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle = bundle

    init {
        val attributes = ReferralEventAttributes()

        // This assignment comes after the bundle initializer in the class body, so it replaces the
        // empty Bundle; a null field is kept as a null value under its key.
        this.bundle = Bundle().apply {
            putString("sid",referralVisitEventAttributes.sid)
            putString("page_type",referralVisitEventAttributes.pageType)
            putString("client",referralVisitEventAttributes.client)
        }
    }

    companion object
}
