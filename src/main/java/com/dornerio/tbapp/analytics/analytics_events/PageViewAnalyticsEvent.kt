package com.dornerio.tbapp.analytics.analytics_events

/**
 * The page view analytics event; each field of the attributes is reported as one key.
 */
class PageViewAnalyticsEvent(attributes: Any?) : AttributesEvent("page_view_analytics", attributes)
