package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One certificate test of a course: the sample certificate image shown before it is taken. */
@Keep
data class TestsInfo(
    @SerializedName("sampleCerti")
    val sampleCerti: String?
)
