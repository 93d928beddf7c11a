package com.dornerio.tbapp.analytics.analytics_events

/**
 * The answer voted event; each field of the attributes is reported as one key.
 */
class AnswerVotedEvent(attributes: Any?) : AttributesEvent("answer_voted", attributes)
