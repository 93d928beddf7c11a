package com.dornerio.tbapp.analytics.analytics_events

/**
 * The category subject changed event; each field of the attributes is reported as one key.
 */
class CategorySubjectChangedEvent(attributes: Any?) : AttributesEvent("category_subject_changed", attributes)
