/*
 * Holds article categories from the JSON key Category; the list defaults to null.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class ArticleTerm (
    @SerializedName("Category")
    val categories: ArrayList<ArticleCategory>? = null
)
