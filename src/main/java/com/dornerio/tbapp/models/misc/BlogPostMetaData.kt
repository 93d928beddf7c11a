package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** A blog post as it is synced to the vault, with whether it is saved. */
@Keep
data class BlogPostMetaData(
    val post: BlogPost,
    val saved: Boolean
) {
    /** The post's id, sent with the metadata and posted on the bus once the vault has it. */
    @JvmField
    val id: String? = post.id
}
