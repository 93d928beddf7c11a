package com.dornerio.tbapp.analytics.analytics_events

/**
 * The zalte tia entity explored event; each field of the attributes is reported as one key. The caller may give the
 * event its own name.
 */
class ZalteTiaEntityExploredEvent(attributes: Any?, eventName: String? = null) : AttributesEvent(eventName ?: "zalte_tia_entity_explored", attributes)
