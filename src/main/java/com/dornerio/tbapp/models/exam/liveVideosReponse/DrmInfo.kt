/*
 * Holds a content id and manifest URL, with @Keep protecting names from shrinking.
 */
package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep

@Keep
data class DrmInfo(
    val contentId: String,
    val manifestUrl: String
)
