package com.dornerio.tbapp.analytics.analytics_events

/**
 * The search result clicked event; each field of the attributes is reported as one key.
 */
class SearchResultClickedEvent(attributes: Any?) : AttributesEvent("search_result_clicked", attributes)
