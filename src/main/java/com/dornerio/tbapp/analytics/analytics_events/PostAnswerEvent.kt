package com.dornerio.tbapp.analytics.analytics_events

/**
 * The post answer event; each field of the attributes is reported as one key.
 */
class PostAnswerEvent(attributes: Any?) : AttributesEvent("post_answer", attributes)
