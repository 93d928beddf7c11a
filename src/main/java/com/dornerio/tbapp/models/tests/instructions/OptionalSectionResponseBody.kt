package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body that posts the student's choice of subsection for each optional section. */
@Keep
class OptionalSectionResponseBody {
    /** Sent as the "task" query parameter; null leaves it out. */
    @Transient
    var task: String? = null

    @SerializedName("optionalSections")
    var optionalSections: ArrayList<OptionalSections> = ArrayList()
}
