package com.dornerio.tbapp.models.events

import androidx.annotation.Keep

/** Reply of the blog vault calls (save, delete, metadata); the callers only wait for it. */
@Keep
class EventBlogQuestions {
    @JvmField
    var success: Boolean = false

    @JvmField
    var message: String? = null
}
