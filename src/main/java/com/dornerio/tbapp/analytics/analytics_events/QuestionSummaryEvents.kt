package com.dornerio.tbapp.analytics.analytics_events

/**
 * The page-visited event that the ZalteTia screens send under the name of the question_summary
 * binding: the attributes are the page's ZalteTiaPageVisitedEventAttributes.
 */
fun QuestionSummaryBinding(attributes: Any?): AnalyticsEvent = ZalteTiaPageVisitedEvent(attributes)
