package com.dornerio.tbapp.analytics.analytics_events

/**
 * The search event; each field of the attributes is reported as one key.
 */
class SearchEvent(attributes: Any?) : AttributesEvent("search", attributes)
