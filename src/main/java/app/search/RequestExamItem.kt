package app.search

/** The last row of exam search results: the offer to request an exam that was not found. */
data class RequestExamItem(val title: String)
