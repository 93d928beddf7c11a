package com.dornerio.tbapp.models.params

/** Opens search on the given screen type. */
data class SearchActivityParams(
    val screenName: String
)
