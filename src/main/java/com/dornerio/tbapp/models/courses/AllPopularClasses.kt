package com.dornerio.tbapp.models.courses

import com.dornerio.tbapp.models.coursesCategory.Course

/** A row of popular classes in a list: the courses it shows side by side. */
data class AllPopularClasses(
    val course: List<Course>?
)
