/*
 * Loads course details for the bundle's goal, using the filter id stored in app preferences.
 */
package app.repo.obredex

import app.goalstate.AppPreferences
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails

class AllCoursesFetch (
    val repo: SuperDashboardRepo,
    val bundle: SuperRequestBundle
) {
    suspend operator fun invoke(): DalteViaDetails{
        // Passes 0 as the last argument, where the next-page fetch passes the repository's
        // pageOffset instead.
        return repo.getDalteViaDetails(bundle.goalId,
            AppPreferences.getToShowSuperFilterId(), 0)
    }
}
