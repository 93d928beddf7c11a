package com.dornerio.tbapp.models.search

import bg.c_2

/**
 * The global search reply. term and searchPage are not sent by the server: the caller
 * copies the request's values onto the reply so the result tracker can report them.
 */
data class GlobalSearchResponse(
    @c_2("data")
    val data: Data? = null,
    var term: String? = null,
    var searchPage: String? = null,
    @c_2("curTime")
    val curTime: String? = null
) {
    data class Data(
        @c_2("results")
        val results: SearchResults? = null,
        @c_2("order")
        val order: List<String>? = null,
        @c_2("searchId")
        var searchId: String? = null,
        @c_2("searchVersion")
        val searchVersion: String? = null,
        @c_2("extraDetails")
        val extraDetails: TestSearchExtraDetails? = null,
        @c_2("totalCount")
        val totalCount: TotalCount? = null
    )

    /** How many results the search found in all. */
    data class TotalCount(
        @c_2("value")
        val value: Int? = null
    )
}
