package com.dornerio.tbapp.analytics.analytics_events

/**
 * The quiz result item base binding event; each field of the attributes is reported as one key.
 */
class QuizResultItemBaseBinding(viewState: Any?) : AttributesEvent("quiz_result_item_base_binding", viewState)
