package com.dornerio.tbapp.analytics.analytics_events

/**
 * A read event handed to a screen through the in-app router; the screen tracks it when it opens.
 */
class AnalyticsEventData(attributes: Any?) : AttributesEvent("news_read", attributes)
