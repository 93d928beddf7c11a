/*
 * Invoking the object makes one request to dao's studentApi for the class details of the slug it
 * was built with, and returns the result.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.course.ClassesSlugDetails

internal class ClassSlugDetailsFetch(
    private val dao: DashboardRepository,
    private val slug: String,
) {
    suspend operator fun invoke(): ClassesSlugDetails {
        return dao.studentApi.getSlugDetails(
            slug
        )
    }
}
