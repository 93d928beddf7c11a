/*
 * Describes one article category; term_id maps to id and term_taxonomy_id to ttId, other keys
 * match field names.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ArticleCategory (
        @SerializedName("term_id")
        val id: String? = "",
        @SerializedName("term_taxonomy_id")
        var ttId: String? = "",
        var name: String? = "",
        var slug: String? = "",
        var parent: String? = ""
)
