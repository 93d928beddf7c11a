/*
 * Chapters are matched by field name, since no SerializedName is given.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class ContinueChapterResponse(
    val chapters: ArrayList<Chapter>? = arrayListOf(),
)
