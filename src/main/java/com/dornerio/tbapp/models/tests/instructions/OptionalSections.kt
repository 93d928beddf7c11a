package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One optional section's choice: the section's serial number and the chosen subsection's. */
@Keep
class OptionalSections {
    @SerializedName("SNo")
    var sectionSerialNumber: Int? = null

    @SerializedName("SSSNo")
    var subSectionSerialNumber: Int? = null
}
