package app.search.events

import com.dornerio.tbapp.models.search.SearchTerm

/**
 * Posted on the EventBus when the user picks one of the previous search terms.
 */
class SearchTermSelectedEvent(val searchTerm: SearchTerm)
