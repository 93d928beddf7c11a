package events

import com.dornerio.tbapp.models.search.PypSearchTerm

/**
 * Posted on the EventBus when a previous year paper search term is picked.
 */
class SearchTermClickedEvent(val term: PypSearchTerm)
