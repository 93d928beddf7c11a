/*
 * Gets enrolled courses for the bundle's goal and the filter id read from preferences; the result
 * is nullable, so callers must handle null.
 */
package app.repo.obredex

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails

class EnrollCoursesFetch(
    private val repo: SuperDashboardRepo,
    private val bundle: SuperRequestBundle
) {
   suspend operator fun invoke(): EnrollCourseDetails?{
        return repo.getEnrolledSuperCourses(bundle.goalId, AppPreferences.getToShowSuperFilterId())
    }
}
