package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tag shown on a test card (e.g. "New").
 */
@Keep
data class LabelTags(
    @SerializedName("title") val title: String?
)
