package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

/**
 * The global search reply. term and searchPage are not sent by the server: the caller
 * copies the request's values onto the reply so the result tracker can report them.
 */
data class GlobalSearchResponse(
    @SerializedName("data")
    val data: Data? = null,
    var term: String? = null,
    var searchPage: String? = null,
    @SerializedName("curTime")
    val curTime: String? = null
) {
    data class Data(
        @SerializedName("results")
        val results: SearchResults? = null,
        @SerializedName("order")
        val order: List<String>? = null,
        @SerializedName("searchId")
        var searchId: String? = null,
        @SerializedName("searchVersion")
        val searchVersion: String? = null,
        @SerializedName("extraDetails")
        val extraDetails: TestSearchExtraDetails? = null,
        @SerializedName("totalCount")
        val totalCount: TotalCount? = null
    )

    /** How many results the search found in all. */
    data class TotalCount(
        @SerializedName("value")
        val value: Int? = null
    )
}
