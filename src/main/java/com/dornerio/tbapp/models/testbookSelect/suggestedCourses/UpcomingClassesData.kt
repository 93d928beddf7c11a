package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The data of the upcoming classes reply: the suggested courses and their labels (a JSON text keyed by course _id). */
@Keep
data class UpcomingClassesData(
    @SerializedName("classes")
    val suggestedCourse: List<Course?>? = null,
    @SerializedName("labels")
    val labels: String? = null
)
