package com.dornerio.tbapp.analytics.analytics_events

/**
 * The category selected event; each field of the attributes is reported as one key.
 */
class CategorySelectedEvent(attributes: Any?) : AttributesEvent("category_selected", attributes)
