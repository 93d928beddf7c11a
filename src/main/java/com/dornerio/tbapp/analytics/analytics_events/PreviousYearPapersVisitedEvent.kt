package com.dornerio.tbapp.analytics.analytics_events

/**
 * The previous year papers screen was opened; the event carries no attributes.
 */
class PreviousYearPapersVisitedEvent : AttributesEvent("previous_year_papers_visited", null)
