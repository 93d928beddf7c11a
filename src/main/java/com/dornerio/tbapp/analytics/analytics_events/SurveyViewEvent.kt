package com.dornerio.tbapp.analytics.analytics_events

/**
 * The survey view event; each field of the attributes is reported as one key.
 */
class SurveyViewEvent(attributes: Any?) : AttributesEvent("survey_view", attributes)
