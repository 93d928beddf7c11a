/*
 * Fetches upcoming classes from the store for exam id "0" and page "4".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse

class TestBookSelectSuggestedCoursesFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): UpcomingClassesResponse {
        // The header title supplies the language, the page is passed as a string, and isFree
        // follows isEnabled().
        return repo.getStore().getUpcomingClasses(
            examId = "0",
            page = "4",
            lang = repo.getHeaderTitle(),
            isFree = repo.isEnabled()
        )
    }
}
