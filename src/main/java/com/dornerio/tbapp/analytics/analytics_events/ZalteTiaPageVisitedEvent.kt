package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia page visited event; each field of the attributes is reported as one key.
 */
class ZalteTiaPageVisitedEvent(attributes: Any?) : AttributesEvent("zalte_tia_page_visited", attributes)
