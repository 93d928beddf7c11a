/*
 * Records an accepted challenge as a Firebase-only "challenge_accepted" event. It keeps the
 * PracticeLabels argument, aliased WhatsAppChallengeAttributes, in attributes, and its four
 * strings in a Bundle.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics
import analytics.attributes.PracticeLabels as WhatsAppChallengeAttributes

class WhatsAppChallengeAcceptedEvent(whatsAppChallengeAcceptedEventAttributes:
                                     WhatsAppChallengeAttributes) : AnalyticsEvent() {
    private val attributes: WhatsAppChallengeAttributes
    private var params: Bundle
    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return Companion.eventName
    }

    override fun isTrackedBy(name: Analytics.ServicesName?): Boolean {
        return name == Analytics.ServicesName.FIREBASE
    }

    companion object {
        private val eventName = "challenge_accepted"

    }

    init {
        // attributes has no initializer, so init must assign it. The keys cross over: id is stored
        // as entityName, title as entityID, category as testType and iconUrl as target.
        attributes = whatsAppChallengeAcceptedEventAttributes
        val bundle = Bundle()
        bundle.putString("entityName",whatsAppChallengeAcceptedEventAttributes.id)
        bundle.putString("entityID",whatsAppChallengeAcceptedEventAttributes.title)
        bundle.putString("testType",whatsAppChallengeAcceptedEventAttributes.category)
        bundle.putString("target",whatsAppChallengeAcceptedEventAttributes.iconUrl)
        params = bundle
    }
}
