/*
 * Loads a page of course details using goal and filter ids from preferences and the repository's
 * pageOffset; it never changes that offset itself.
 */
package app.repo.obredex

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails

class NextItemCoursesFetch(
    private val repo: SuperDashboardRepo
) {
    suspend operator fun invoke(): DalteViaDetails{
        return repo.getDalteViaDetails(
                AppPreferences.getSelectedGoalId(),
                AppPreferences.getToShowSuperFilterId(),
                repo.pageOffset
        )
    }
}
