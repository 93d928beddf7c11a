package com.dornerio.tbapp.analytics.analytics_events

/**
 * The story component event; each field of the attributes is reported as one key.
 */
class StoryComponentEvent(attributes: Any?) : AttributesEvent("story_component", attributes)
