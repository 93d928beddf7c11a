package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Server reply of the WhatIsCoveredCourseSubjectList call. */
@Keep
data class WhatIsCoveredCourseSubjectList(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: WhatIsCoveredCourseSubjectListData? = null
)
