package app.search.events

/**
 * The search screen listens for the term the list posts when one is picked.
 */
typealias SearchTermClickedEvent = SearchTermSelectedEvent
