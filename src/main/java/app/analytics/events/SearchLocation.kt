package app.analytics.events

/**
 * Where a search was made, sent as "loc" in the search result body; the app sends none (null).
 */
class SearchLocation
