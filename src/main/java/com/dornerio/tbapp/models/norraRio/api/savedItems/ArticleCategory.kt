package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2

/**
 * Unannotated fields bind by their Kotlin names, so renaming name, slug or parent breaks mapping.
 */
@Keep
data class ArticleCategory (
        @c_2("term_id")
        val id: String? = "",
        @c_2("term_taxonomy_id")
        var ttId: String? = "",
        var name: String? = "",
        var slug: String? = "",
        var parent: String? = ""
)
