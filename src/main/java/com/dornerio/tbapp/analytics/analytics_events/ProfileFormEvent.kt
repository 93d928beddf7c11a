package com.dornerio.tbapp.analytics.analytics_events

/**
 * The profile form event; each field of the attributes is reported as one key.
 */
class ProfileFormEvent(attributes: Any?) : AttributesEvent("profile_form", attributes)
