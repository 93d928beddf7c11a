package com.dornerio.tbapp.analytics.analytics_events

/**
 * The onboarding search result event; each field of the attributes is reported as one key.
 */
class OnboardingSearchResultEvent(attributes: Any?) : AttributesEvent("onboarding_search_result", attributes)
