package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import bg.c_2

/**
 * A tag shown on a test card (e.g. "New").
 */
@Keep
data class LabelTags(
    @c_2("title") val title: String?
)
