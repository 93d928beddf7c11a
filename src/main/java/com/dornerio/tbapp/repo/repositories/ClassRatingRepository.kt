package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

/** Keeps the course module reply that the class rating screen is about. */
class ClassRatingRepository {
    private var courseModuleResponse: CourseModuleResponse? = null

    fun setCourseModuleResponse(response: CourseModuleResponse) {
        courseModuleResponse = response
    }
}
