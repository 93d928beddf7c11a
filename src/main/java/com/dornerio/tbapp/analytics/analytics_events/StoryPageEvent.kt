package com.dornerio.tbapp.analytics.analytics_events

/**
 * The story page event; each field of the attributes is reported as one key.
 */
class StoryPageEvent(attributes: Any?) : AttributesEvent("story_page", attributes)
