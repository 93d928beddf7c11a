package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The educators of a goal. */
@Keep
data class GoalFacultyData(
    @SerializedName("faculties")
    val faculties: List<GoalFaculty> = emptyList()
)
