package com.dornerio.tbapp.analytics.analytics_events

/**
 * The question summary binding event; each field of the attributes is reported as one key.
 */
class QuestionSummaryBinding(attributes: Any?) : AttributesEvent("question_summary_binding", attributes)
