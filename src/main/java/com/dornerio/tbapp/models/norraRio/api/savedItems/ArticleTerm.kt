package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import bg.c_2
import java.util.ArrayList

/**
 * The JSON key is capitalised "Category"; the list defaults to null when that key is absent.
 */
@Keep
data class ArticleTerm (
    @c_2("Category")
    val categories: ArrayList<ArticleCategory>? = null
)
