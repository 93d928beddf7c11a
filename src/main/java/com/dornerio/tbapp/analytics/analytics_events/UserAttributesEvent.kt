package com.dornerio.tbapp.analytics.analytics_events

/**
 * The user attributes event; each field of the attributes is reported as one key.
 */
class UserAttributesEvent(attributes: Any?) : AttributesEvent("user_attributes", attributes)
