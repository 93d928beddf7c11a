package search

/**
 * What a click on a search result carries to the click tracker: the item's category, its place in
 * the list, its id and the id of the search that listed it.
 */
data class SearchClickAttributes(
    val itemCategory: String? = null,
    val itemPosition: Int? = null,
    val itemId: String? = null,
    val searchId: String? = null
)
