package com.dornerio.tbapp.analytics.analytics_events

/**
 * The screen opened event; each field of the attributes is reported as one key.
 */
class ScreenOpenedEvent(attributes: Any?) : AttributesEvent("screen_opened", attributes)
