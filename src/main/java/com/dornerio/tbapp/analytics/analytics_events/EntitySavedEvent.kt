package com.dornerio.tbapp.analytics.analytics_events

/**
 * The entity saved event; each field of the attributes is reported as one key. With removed set, the
 * entity was taken back out, and the event name says so.
 */
class EntitySavedEvent(attributes: Any?, removed: Boolean = false) :
    AttributesEvent(if (removed) "entity_saved_removed" else "entity_saved", attributes)
