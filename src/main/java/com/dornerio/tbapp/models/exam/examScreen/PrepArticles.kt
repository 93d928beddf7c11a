package com.dornerio.tbapp.models.exam.examScreen


import com.dornerio.tbapp.models.misc.BlogPost
import com.google.gson.annotations.SerializedName

/**
 * The SerializedName annotation maps the serialized "articles" key onto this field.
 */
data class PrepArticles(
    @SerializedName("articles")
    val articles: ArrayList<BlogPost>,
)
