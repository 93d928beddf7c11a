package models

/** Heading over onboarding search results, naming the query searched for. */
data class SearchSubtitle(val query: String)
