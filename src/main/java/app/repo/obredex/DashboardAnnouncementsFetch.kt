/*
 * Fetches announcements for the bundle's goal with the same service call as AllAnnouncementsFetch,
 * but keeps the repository private.
 */
package app.repo.obredex

import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

class DashboardAnnouncementsFetch(
    private val repo: SuperDashboardRepo,
    private val bundle: SuperRequestBundle
    ) {
    suspend operator fun invoke(): GetAnnouncementsResponse{
        return repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }
}
