/*
 * Builds an invite-friends event tracked only for ServicesName.FIREBASE. Its payload is a Bundle
 * with four referral fields, filled once in the init block from the constructor argument. The
 * event name is fixed, and getBundle returns the same Bundle instance on every call, so a change
 * one caller makes to it is seen by later callers.
 */
package com.dornerio.tbapp.analytics.analytics_events

import android.os.Bundle
import com.dornerio.tbapp.analytics.Analytics.ServicesName
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferralEventAttributes

class InviteFriendsEvent(inviteFriendsEventAttributes: ReferralEventAttributes) :
    AnalyticsEvent() {

    private var bundle: Bundle
    private val eventName: String = "invite_friends"


    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun isTrackedBy(name: ServicesName?): Boolean {
        return name == ServicesName.FIREBASE
    }

    init {
        val attributes = ReferralEventAttributes()
        bundle = Bundle()
        val bundle = Bundle()
        bundle.putString("sid", inviteFriendsEventAttributes.sid)
        bundle.putString("page_type", inviteFriendsEventAttributes.pageType)
        bundle.putString("client", inviteFriendsEventAttributes.client)
        bundle.putString("source", inviteFriendsEventAttributes.source)
        this.bundle = bundle
    }

}
