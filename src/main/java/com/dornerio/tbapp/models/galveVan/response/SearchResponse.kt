/*
 * Describes a search reply: id, version, total count and grouped results, all nullable.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResponse(
    @SerializedName("searchId")
    val searchId: String? = "",
    @SerializedName("results")
    val results: SearchResults?,
    @SerializedName("searchVersion")
    val searchVersion: String? = "",
    @SerializedName("totalCount")
    val totalCount: TotalCount? = null,
    var type: String? = ""
)
