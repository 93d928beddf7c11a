package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The data of the professional skills reply: the suggested skill courses. */
@Keep
data class ProfessionalSkillsClassesData(
    @SerializedName("suggestedCourse")
    val suggestedCourse: List<Course?>? = null
)
