package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import json.JsonName

/**
 * Only type is mutable and unannotated, so callers set it after parsing.
 */
@Keep
data class SearchResponse(
    @JsonName("searchId")
    val searchId: String? = "",
    @JsonName("results")
    val results: SearchResults?,
    @JsonName("searchVersion")
    val searchVersion: String? = "",
    @JsonName("totalCount")
    val totalCount: TotalCount? = null,
    var type: String? = ""
)
