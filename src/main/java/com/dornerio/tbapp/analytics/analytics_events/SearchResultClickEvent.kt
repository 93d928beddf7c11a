package com.dornerio.tbapp.analytics.analytics_events

import analytics.attributes.SearchAttributes

/**
 * Posted on the EventBus when a course search result is tapped; the search screen reports it.
 */
class SearchResultClickEvent(val attributes: SearchAttributes)
