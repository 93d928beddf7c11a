/*
 * Fetches the goal's sorted masterclass lessons through the masterclass repository obtained from
 * the dashboard repo.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.repo.repositories.getMasterclassRepo

class MasterclassFetch (
    private val repo: SuperDashboardRepo,
    val bundle: SuperRequestBundle
) {
    suspend operator fun invoke(): LessonsModel{
        // Passes the comma-separated states upcoming and live as one argument.
        return repo.getMasterclassRepo().getLessonsSorted(bundle.goalId,"upcoming,live")
    }
}
