package com.dornerio.tbapp.analytics.analytics_events

/**
 * The survey submit event; each field of the attributes is reported as one key.
 */
class SurveySubmitEvent(attributes: Any?) : AttributesEvent("survey_submit", attributes)
