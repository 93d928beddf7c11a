/*
 * Fetches slug details for the fixed key "classes" from studentApi().
 */
package exam.screen.repo

import com.dornerio.tbapp.models.course.ClassesSlugDetails

internal suspend fun DashboardRepository.classesSlugDetailsCoroutine(): ClassesSlugDetails {
    return studentApi().getSlugDetails("classes")
}
