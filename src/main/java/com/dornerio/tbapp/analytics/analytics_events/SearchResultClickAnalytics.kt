package com.dornerio.tbapp.analytics.analytics_events

/**
 * The search result click analytics event; each field of the attributes is reported as one key.
 */
class SearchResultClickAnalytics(attributes: Any?) : AttributesEvent("search_result_click_analytics", attributes)
