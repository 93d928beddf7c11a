package app.search

/** The first row of exam search results: the heading naming the query (models.SearchSubtitle). */
typealias SearchQueryItem = models.SearchSubtitle
