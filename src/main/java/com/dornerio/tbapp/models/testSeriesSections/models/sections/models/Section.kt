package com.dornerio.tbapp.models.testSeriesSections.models.sections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A section of a test as listed on the test card: its question count (qCount) and maximum marks
 * (maxM), which the live panel adds up into the test's totals.
 */
@Keep
class Section(
    @SerializedName("qCount")
    val qCount: Int? = null,
    @SerializedName("maxM")
    val maxM: Float? = null
)
