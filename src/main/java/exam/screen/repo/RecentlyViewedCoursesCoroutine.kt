/*
 * Requests classes from obreDexApi().getToastClasses for a goal id; only goalId varies, the other
 * three arguments are constants.
 */
package exam.screen.repo

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

internal suspend fun DashboardRepository.recentlyViewedCoursesCoroutine(goalId: String): MyClassesResponse? {
    return obreDexApi().getToastClasses(
        goalId,
        "",
        true,
        2
    )
}
