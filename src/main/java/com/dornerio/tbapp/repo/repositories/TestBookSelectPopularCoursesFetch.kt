/*
 * Fetches popular courses from the store for exam id "0" and page 5.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse

class TestBookSelectPopularCoursesFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): PopularCoursesResponse {
        // The primary label supplies the language, and isFree follows isEnabled().
        return repo.getStore().getPopularCourses(
            examId = "0",
            page = 5,
            lang = repo.accessPrimaryLabel(),
            isFree = repo.isEnabled()
        )
    }
}
