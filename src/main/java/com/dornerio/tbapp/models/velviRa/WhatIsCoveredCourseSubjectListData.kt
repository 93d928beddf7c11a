package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The "data" of the course subjects reply: the course's subjects. */
@Keep
data class WhatIsCoveredCourseSubjectListData(
    @SerializedName("subjects")
    val subjects: List<WhatIsCoveredSubject?>? = null
)
