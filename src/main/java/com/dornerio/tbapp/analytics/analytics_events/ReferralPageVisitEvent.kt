package com.dornerio.tbapp.analytics.analytics_events

/**
 * The referral page visit event; each field of the attributes is reported as one key.
 */
class ReferralPageVisitEvent(attributes: Any?) : AttributesEvent("referral_page_visit", attributes)
