package com.dornerio.tbapp.analytics.analytics_events

/**
 * The series page visited event; each field of the attributes is reported as one key.
 */
class SeriesPageVisitedEvent(attributes: Any?) : AttributesEvent("series_page_visited", attributes)
