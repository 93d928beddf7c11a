package com.dornerio.tbapp.analytics.analytics_events

/**
 * The search click event; each field of the attributes is reported as one key.
 */
class SearchClickEvent(attributes: Any?) : AttributesEvent("search_click", attributes)
