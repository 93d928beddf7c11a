package com.dornerio.tbapp.models.params

/** Opens one blog post: the extras BlogPostActivity.startWithExtras puts on its intent. */
data class BlogPostActivityParams(
    val id: String,
    val title: String? = null,
    val categoryId: String? = null,
    val content: String? = null,
    val wordCount: String? = null,
    val date: String? = null,
    val previousActivity: String? = null,
    val ttId: String? = null,
    val categoryName: String? = null,
    val slug: String? = null
)
