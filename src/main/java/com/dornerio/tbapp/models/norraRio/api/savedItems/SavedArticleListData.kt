/*
 * Holds one saved article read from JSON, with each property bound to a snake_case key through
 * @SerializedName; @Keep stops shrinking from renaming these properties.
 */
package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key absent from the JSON keeps its default, such as
 * "blogPost" for entityType, while an explicit JSON null still yields null.
 */
@Keep
data class SavedArticleListData(
    @SerializedName("post_id") val id: String? = "",
    @SerializedName("post_title") var title: String? = "",
    @SerializedName("post_name") var slug: String? = "",
    @SerializedName("post_excerpt") var content: String? = "",
    @SerializedName("post_date") var date: String? = "",
    @SerializedName("post_modified") var updateOn: String? = "",
    @SerializedName("word_count") var wordCount: String? = "",
    @SerializedName("featured_image_url") var featuredImageUrl: String? = "",
    @SerializedName("permalink") var permaLink: String? = "",
    @SerializedName("terms") var terms: ArticleTerm? = null,
    @SerializedName("entityType") var entityType: String? = "blogPost"
)
