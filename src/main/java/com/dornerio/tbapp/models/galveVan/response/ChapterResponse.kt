/*
 * Wraps a single nullable chapter under the JSON key chapter.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChapterResponse (
    @SerializedName("chapter")
    val chapter: Chapter? = null
  )
