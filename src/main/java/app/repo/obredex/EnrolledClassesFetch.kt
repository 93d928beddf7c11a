/*
 * Loads the user's classes sorted by last activity.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class EnrolledClassesFetch(
    private val bundle: SuperRequestBundle,
    private val repo: SuperDashboardRepo
) {
    suspend operator fun invoke(): MyClassesResponse{
        // Writes into the bundle that was passed in, so this sort value stays set for every other
        // holder of that bundle.
        bundle.toastSortBy = "lastActivity"
        return repo.getMyClassesWithDefaults(bundle)
    }
}
