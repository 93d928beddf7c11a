package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep

import bg.c_2

/**
 * Fields default to empty strings and entityType to "blogPost", so a payload missing a key keeps
 * those defaults only when the deserializer runs the constructor; all stay nullable because an
 * explicit null overrides them.
 */
@Keep
data class SavedArticleListData(
    @c_2("post_id") val id: String? = "",
    @c_2("post_title") var title: String? = "",
    @c_2("post_name") var slug: String? = "",
    @c_2("post_excerpt") var content: String? = "",
    @c_2("post_date") var date: String? = "",
    @c_2("post_modified") var updateOn: String? = "",
    @c_2("word_count") var wordCount: String? = "",
    @c_2("featured_image_url") var featuredImageUrl: String? = "",
    @c_2("permalink") var permaLink: String? = "",
    @c_2("terms") var terms: ArticleTerm? = null,
    @c_2("entityType") var entityType: String? = "blogPost"
)
