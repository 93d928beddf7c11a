package com.dornerio.tbapp.models.students

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The targets a student follows. items is the list the dashboard rows hold. */
@Keep
data class StudentTargetsResponse(
    @SerializedName("data")
    val studentTargetsData: StudentTargetsData
) {
    val items: List<Any>
        get() = studentTargetsData.targets

    @Keep
    data class StudentTargetsData(
        @SerializedName("targets")
        val targets: List<StudentTarget>
    )
}
